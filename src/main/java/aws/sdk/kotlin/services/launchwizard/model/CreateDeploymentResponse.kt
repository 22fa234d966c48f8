/*
 * Holds the deployment id returned by a create call. The deserializer fills the Builder, runs
 * correctErrors, then calls build.
 */
package aws.sdk.kotlin.services.launchwizard.model

class CreateDeploymentResponse private constructor(builder: Builder) {
    val deploymentId = builder.deploymentId

    class Builder {
        var deploymentId: String? = null

        internal fun build(): CreateDeploymentResponse = CreateDeploymentResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
