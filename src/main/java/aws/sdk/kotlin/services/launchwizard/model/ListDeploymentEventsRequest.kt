/*
 * Input for listing one deployment's events. maxResults and nextToken stay null unless set. The
 * example sets neither and reads only the first response.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ListDeploymentEventsRequest private constructor(builder: Builder) {
    val deploymentId = builder.deploymentId
    val maxResults = builder.maxResults
    val nextToken = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListDeploymentEventsRequest = Builder().apply(block).build()
    }

    class Builder {
        var deploymentId: String? = null
        var maxResults: Int? = null
        var nextToken: String? = null

        internal fun build(): ListDeploymentEventsRequest = ListDeploymentEventsRequest(this)
    }
}
