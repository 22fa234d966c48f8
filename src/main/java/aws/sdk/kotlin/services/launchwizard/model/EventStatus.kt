/*
 * Status of a single deployment event: eight known values plus SdkUnknown for anything
 * unrecognized.
 */
package aws.sdk.kotlin.services.launchwizard.model

sealed class EventStatus(val value: String) {
    object Canceled : EventStatus("CANCELED")
    object Canceling : EventStatus("CANCELING")
    object Completed : EventStatus("COMPLETED")
    object Created : EventStatus("CREATED")
    object Failed : EventStatus("FAILED")
    object InProgress : EventStatus("IN_PROGRESS")
    object Pending : EventStatus("PENDING")
    object TimedOut : EventStatus("TIMED_OUT")
    class SdkUnknown(value: String) : EventStatus(value)

    companion object {
        /**
         * Exact, case-sensitive match against the eight known values. fromValue("TIMED_OUT") gives
         * TimedOut; any other string gives a new SdkUnknown.
         */
        fun fromValue(value: String): EventStatus =
            listOf(Canceled, Canceling, Completed, Created, Failed, InProgress, Pending, TimedOut).firstOrNull { it.value == value } ?: SdkUnknown(value)
    }
}
