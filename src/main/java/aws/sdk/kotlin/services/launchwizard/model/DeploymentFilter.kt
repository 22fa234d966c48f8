/*
 * One entry of ListDeploymentsRequest.filters: a key plus the values to match, built through the
 * companion block. Both fields stay null unless set.
 */
package aws.sdk.kotlin.services.launchwizard.model

class DeploymentFilter private constructor(builder: Builder) {
    val name = builder.name
    val values = builder.values

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeploymentFilter = Builder().apply(block).build()
    }

    class Builder {
        var name: DeploymentFilterKey? = null
        var values: List<String>? = null

        internal fun build(): DeploymentFilter = DeploymentFilter(this)
    }
}
