/*
 * Wraps a single nullable pattern-version summary; correctErrors changes nothing. That is why the
 * example unwraps the field with !!.
 */
package aws.sdk.kotlin.services.launchwizard.model

class GetDeploymentPatternVersionResponse private constructor(builder: Builder) {
    val deploymentPatternVersion = builder.deploymentPatternVersion

    class Builder {
        var deploymentPatternVersion: DeploymentPatternVersionDataSummary? = null

        internal fun build(): GetDeploymentPatternVersionResponse = GetDeploymentPatternVersionResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
