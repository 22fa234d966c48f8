/*
 * Immutable input for creating a deployment. Every field stays null unless set in the caller's
 * block, and nothing here checks which ones are required.
 */
package aws.sdk.kotlin.services.launchwizard.model

class CreateDeploymentRequest private constructor(builder: Builder) {
    val deploymentPatternName = builder.deploymentPatternName
    val dryRun = builder.dryRun
    val name = builder.name
    /**
     * specifications and tags are plain string maps, held as the same map objects the caller
     * supplied.
     */
    val specifications = builder.specifications
    val tags = builder.tags
    val workloadName = builder.workloadName

    companion object {
        /**
         * Builder.build is internal, so running a block on a fresh Builder is the public way to
         * create a request.
         */
        operator fun invoke(block: Builder.() -> Unit): CreateDeploymentRequest = Builder().apply(block).build()
    }

    class Builder {
        var deploymentPatternName: String? = null
        var dryRun: Boolean? = null
        var name: String? = null
        var specifications: Map<String, String>? = null
        var tags: Map<String, String>? = null
        var workloadName: String? = null

        internal fun build(): CreateDeploymentRequest = CreateDeploymentRequest(this)
    }
}
