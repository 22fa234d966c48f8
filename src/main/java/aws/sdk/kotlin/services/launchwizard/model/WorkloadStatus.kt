/*
 * Availability of a workload: four known values plus SdkUnknown.
 */
package aws.sdk.kotlin.services.launchwizard.model

sealed class WorkloadStatus(val value: String) {
    object Active : WorkloadStatus("ACTIVE")
    object Inactive : WorkloadStatus("INACTIVE")
    object Disabled : WorkloadStatus("DISABLED")
    object Deleted : WorkloadStatus("DELETED")
    class SdkUnknown(value: String) : WorkloadStatus(value)

    companion object {
        /**
         * Exact match only. fromValue("ACTIVE") returns Active, while "active" or any unlisted
         * string becomes a new SdkUnknown.
         */
        fun fromValue(value: String): WorkloadStatus =
            listOf(Active, Inactive, Disabled, Deleted).firstOrNull { it.value == value } ?: SdkUnknown(value)
    }
}
