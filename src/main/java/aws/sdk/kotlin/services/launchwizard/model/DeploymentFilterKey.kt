/*
 * Two known filter keys plus SdkUnknown, which keeps any other key string as given.
 */
package aws.sdk.kotlin.services.launchwizard.model

sealed class DeploymentFilterKey(val value: String) {
    object WorkloadName : DeploymentFilterKey("WORKLOAD_NAME")
    object DeploymentStatus : DeploymentFilterKey("DEPLOYMENT_STATUS")
    class SdkUnknown(value: String) : DeploymentFilterKey(value)
}
