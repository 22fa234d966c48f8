/*
 * Deployment summaries plus a nextToken. Either may be null, and correctErrors leaves both
 * untouched.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ListDeploymentsResponse private constructor(builder: Builder) {
    val deployments = builder.deployments
    val nextToken = builder.nextToken

    class Builder {
        var deployments: List<DeploymentDataSummary>? = null
        var nextToken: String? = null

        internal fun build(): ListDeploymentsResponse = ListDeploymentsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
