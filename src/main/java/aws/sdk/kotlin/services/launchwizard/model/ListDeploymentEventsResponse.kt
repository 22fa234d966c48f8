/*
 * One response of events plus a nextToken. deploymentEvents may be null, and the example handles
 * that with orEmpty so its loop runs zero times.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ListDeploymentEventsResponse private constructor(builder: Builder) {
    val deploymentEvents = builder.deploymentEvents
    val nextToken = builder.nextToken

    class Builder {
        var deploymentEvents: List<DeploymentEventDataSummary>? = null
        var nextToken: String? = null

        internal fun build(): ListDeploymentEventsResponse = ListDeploymentEventsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
