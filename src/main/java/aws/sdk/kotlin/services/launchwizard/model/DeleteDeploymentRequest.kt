/*
 * Input for deleting a deployment. Its single deploymentId is written into the JSON body by
 * DeleteDeploymentOperationSerializer, which omits the field when it is null.
 */
package aws.sdk.kotlin.services.launchwizard.model

class DeleteDeploymentRequest private constructor(builder: Builder) {
    val deploymentId = builder.deploymentId

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeleteDeploymentRequest = Builder().apply(block).build()
    }

    class Builder {
        var deploymentId: String? = null

        internal fun build(): DeleteDeploymentRequest = DeleteDeploymentRequest(this)
    }
}
