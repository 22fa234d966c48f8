/*
 * Input for getDeployment. Its only field is the id from createDeployment, and it stays null
 * unless set in the block.
 */
package aws.sdk.kotlin.services.launchwizard.model

class GetDeploymentRequest private constructor(builder: Builder) {
    val deploymentId = builder.deploymentId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetDeploymentRequest = Builder().apply(block).build()
    }

    class Builder {
        var deploymentId: String? = null

        internal fun build(): GetDeploymentRequest = GetDeploymentRequest(this)
    }
}
