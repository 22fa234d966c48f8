/*
 * Input for listDeployments: optional DeploymentFilter entries, a page size and a token, all null
 * by default. The example passes an empty block, so every field is null.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ListDeploymentsRequest private constructor(builder: Builder) {
    val filters = builder.filters
    val maxResults = builder.maxResults
    val nextToken = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListDeploymentsRequest = Builder().apply(block).build()
    }

    class Builder {
        var filters: List<DeploymentFilter>? = null
        var maxResults: Int? = null
        var nextToken: String? = null

        internal fun build(): ListDeploymentsRequest = ListDeploymentsRequest(this)
    }
}
