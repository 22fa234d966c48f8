/*
 * Reports the deployment's status and its reason after a delete call. Both may be null, and
 * correctErrors leaves them as they are.
 */
package aws.sdk.kotlin.services.launchwizard.model

class DeleteDeploymentResponse private constructor(builder: Builder) {
    val status = builder.status
    val statusReason = builder.statusReason

    class Builder {
        var status: DeploymentStatus? = null
        var statusReason: String? = null

        internal fun build(): DeleteDeploymentResponse = DeleteDeploymentResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
