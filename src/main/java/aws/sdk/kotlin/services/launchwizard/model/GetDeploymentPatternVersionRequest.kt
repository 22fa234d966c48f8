/*
 * Input naming the workload, pattern and version to fetch. All three are nullable strings set in
 * the companion block, and the example fills each one.
 */
package aws.sdk.kotlin.services.launchwizard.model

class GetDeploymentPatternVersionRequest private constructor(builder: Builder) {
    val deploymentPatternName = builder.deploymentPatternName
    val deploymentPatternVersionName = builder.deploymentPatternVersionName
    val workloadName = builder.workloadName

    companion object {
        /**
         * Builder.build is internal, so callers outside the module create requests only through
         * this block.
         */
        operator fun invoke(block: Builder.() -> Unit): GetDeploymentPatternVersionRequest = Builder().apply(block).build()
    }

    class Builder {
        var deploymentPatternName: String? = null
        var deploymentPatternVersionName: String? = null
        var workloadName: String? = null

        internal fun build(): GetDeploymentPatternVersionRequest = GetDeploymentPatternVersionRequest(this)
    }
}
