/*
 * Builds a DeploymentEventDataSummary from one JSON event object holding name, description, status
 * and its reason, a timestamp, and a metadata map of strings. Six descriptors are registered with
 * OBJ_DESCRIPTOR. The loop inside deserializeStruct takes keys in whatever order they arrive and
 * routes each one by descriptor index to a builder property. The status string is turned into an
 * EventStatus, not a DeploymentStatus, and unknown keys are skipped.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DeploymentEventDataSummary
import aws.sdk.kotlin.services.launchwizard.model.EventStatus
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDeploymentEventDataSummaryDocument(deserializer: Deserializer): DeploymentEventDataSummary {
    val builder = DeploymentEventDataSummary.Builder()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val METADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("metadata"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val STATUSREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusReason"))
    val TIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("timestamp"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(METADATA_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(STATUSREASON_DESCRIPTOR)
        field(TIMESTAMP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // Metadata is read entry by entry as string to string. A repeated key keeps its
                // last value, so {"k":"a","k":"b"} ends as {k=b}, and an empty object gives an
                // empty map.
                METADATA_DESCRIPTOR.index -> builder.metadata =
                    deserializer.deserializeMap(METADATA_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) map0[key()] = deserializeString()
                        map0
                    }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = EventStatus.fromValue(deserializeString())
                STATUSREASON_DESCRIPTOR.index -> builder.statusReason = deserializeString()
                // The timestamp is read through deserializeTimestamp, the same reader used for the
                // time fields of the deployment records.
                TIMESTAMP_DESCRIPTOR.index -> builder.timestamp = deserializeTimestamp()
                // Null means no keys are left, and it is the only way out of this loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
