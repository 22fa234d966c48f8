/*
 * Lifecycle state of a deployment: fourteen known values, each an object holding its wire string,
 * plus SdkUnknown for anything else.
 */
package aws.sdk.kotlin.services.launchwizard.model

sealed class DeploymentStatus(val value: String) {
    object Completed : DeploymentStatus("COMPLETED")
    object Creating : DeploymentStatus("CREATING")
    object DeleteInProgress : DeploymentStatus("DELETE_IN_PROGRESS")
    object DeleteInitiating : DeploymentStatus("DELETE_INITIATING")
    object DeleteFailed : DeploymentStatus("DELETE_FAILED")
    object Deleted : DeploymentStatus("DELETED")
    object Failed : DeploymentStatus("FAILED")
    object InProgress : DeploymentStatus("IN_PROGRESS")
    object Validating : DeploymentStatus("VALIDATING")
    object UpdateInProgress : DeploymentStatus("UPDATE_IN_PROGRESS")
    object UpdateCompleted : DeploymentStatus("UPDATE_COMPLETED")
    object UpdateFailed : DeploymentStatus("UPDATE_FAILED")
    object UpdateRollbackCompleted : DeploymentStatus("UPDATE_ROLLBACK_COMPLETED")
    object UpdateRollbackFailed : DeploymentStatus("UPDATE_ROLLBACK_FAILED")
    /**
     * Each miss in fromValue creates a new instance that does not override equals. Two unknown
     * statuses should therefore be compared by their value strings.
     */
    class SdkUnknown(value: String) : DeploymentStatus(value)

    companion object {
        /**
         * Scans the known objects in order and returns the one whose value equals the input
         * exactly. Any other string, including a case variant, becomes SdkUnknown. For example,
         * fromValue("DELETED") returns Deleted, while fromValue("deleted") returns SdkUnknown with
         * value "deleted".
         */
        fun fromValue(value: String): DeploymentStatus =
            listOf(Completed, Creating, DeleteInProgress, DeleteInitiating, DeleteFailed, Deleted, Failed, InProgress, Validating, UpdateInProgress, UpdateCompleted, UpdateFailed, UpdateRollbackCompleted, UpdateRollbackFailed).firstOrNull { it.value == value } ?: SdkUnknown(value)
    }
}
