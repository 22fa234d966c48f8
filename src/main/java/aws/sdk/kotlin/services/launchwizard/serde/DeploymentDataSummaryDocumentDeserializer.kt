/*
 * Turns one JSON object from the service into a DeploymentDataSummary, a smaller record than
 * DeploymentData that holds only id, name, times, pattern, workload and status. Seven descriptors
 * are registered with OBJ_DESCRIPTOR. Each key that deserializeStruct reports is matched by index
 * and read into DeploymentDataSummary.Builder. The list reader of the ListDeployments answer calls
 * this once per element with its own deserializer, so each call must consume exactly one object.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DeploymentDataSummary
import aws.sdk.kotlin.services.launchwizard.model.DeploymentStatus
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDeploymentDataSummaryDocument(deserializer: Deserializer): DeploymentDataSummary {
    val builder = DeploymentDataSummary.Builder()
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val MODIFIEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("modifiedAt"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PATTERNNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("patternName"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val WORKLOADNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workloadName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(MODIFIEDAT_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PATTERNNAME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(WORKLOADNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Example: {"id":"d-1","status":"s1","foo":{}} sets id, passes "s1" to
            // DeploymentStatus.fromValue, skips foo whole, then gets null and stops.
            when (findNextFieldIndex()) {
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeTimestamp()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                MODIFIEDAT_DESCRIPTOR.index -> builder.modifiedAt = deserializeTimestamp()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PATTERNNAME_DESCRIPTOR.index -> builder.patternName = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = DeploymentStatus.fromValue(deserializeString())
                WORKLOADNAME_DESCRIPTOR.index -> builder.workloadName = deserializeString()
                // Keys may arrive in any order. Fields that never appear stay unset in the
                // builder.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
