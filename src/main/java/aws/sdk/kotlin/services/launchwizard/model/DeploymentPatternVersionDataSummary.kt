/*
 * Result of getDeploymentPatternVersion. It names the workload, pattern and version it describes
 * and adds a description and documentation URL. Every field is nullable and set only through the
 * internal Builder.
 */
package aws.sdk.kotlin.services.launchwizard.model

class DeploymentPatternVersionDataSummary private constructor(builder: Builder) {
    val deploymentPatternName = builder.deploymentPatternName
    val deploymentPatternVersionName = builder.deploymentPatternVersionName
    val description = builder.description
    val documentationUrl = builder.documentationUrl
    val workloadName = builder.workloadName

    class Builder {
        var deploymentPatternName: String? = null
        var deploymentPatternVersionName: String? = null
        var description: String? = null
        var documentationUrl: String? = null
        var workloadName: String? = null

        internal fun build(): DeploymentPatternVersionDataSummary = DeploymentPatternVersionDataSummary(this)
    }
}
