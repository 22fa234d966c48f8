/*
 * Carries the possibly null DeploymentData from getDeployment; correctErrors returns the builder
 * unchanged.
 */
package aws.sdk.kotlin.services.launchwizard.model

class GetDeploymentResponse private constructor(builder: Builder) {
    val deployment = builder.deployment

    class Builder {
        var deployment: DeploymentData? = null

        internal fun build(): GetDeploymentResponse = GetDeploymentResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
