/*
 * Reads one JSON object describing a deployment into a DeploymentData, field by field, through a
 * DeploymentData.Builder. The field descriptors are registered with OBJ_DESCRIPTOR.
 * deserializeStruct then reports each key it meets as the index of the matching descriptor, and
 * the when hands it to the right reader. Scalars go straight to builder properties, the two string
 * maps are read in nested loops, and the status string becomes a DeploymentStatus. The
 * deserializer must be positioned at the object's start, and the builder is built once the end of
 * the object stops the loop.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DeploymentData
import aws.sdk.kotlin.services.launchwizard.model.DeploymentStatus
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Works on the deserializer it is given, so it consumes this one object, nested maps included, and
 * the caller's reader goes on after it.
 */
internal fun deserializeDeploymentDataDocument(deserializer: Deserializer): DeploymentData {
    val builder = DeploymentData.Builder()
    // Descriptors are rebuilt on every call. Their JSON names must match the service's keys
    // exactly, since a key that matches none falls to the skip branch and its property stays
    // unset.
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val DELETEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("deletedAt"))
    val DEPLOYMENTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentArn"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val MODIFIEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("modifiedAt"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PATTERNNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("patternName"))
    val RESOURCEGROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceGroup"))
    val SPECIFICATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("specifications"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val WORKLOADNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workloadName"))
    // Registering a descriptor here is what gives it the index that findNextFieldIndex reports for
    // its key. A descriptor left out of this block would never match its when branch.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(DELETEDAT_DESCRIPTOR)
        field(DEPLOYMENTARN_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(MODIFIEDAT_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PATTERNNAME_DESCRIPTOR)
        field(RESOURCEGROUP_DESCRIPTOR)
        field(SPECIFICATIONS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(WORKLOADNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The only exit is the null branch. A key seen twice is read twice, and the later value
        // overwrites the earlier.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeTimestamp()
                DELETEDAT_DESCRIPTOR.index -> builder.deletedAt = deserializeTimestamp()
                DEPLOYMENTARN_DESCRIPTOR.index -> builder.deploymentArn = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                MODIFIEDAT_DESCRIPTOR.index -> builder.modifiedAt = deserializeTimestamp()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PATTERNNAME_DESCRIPTOR.index -> builder.patternName = deserializeString()
                RESOURCEGROUP_DESCRIPTOR.index -> builder.resourceGroup = deserializeString()
                // Each entry's value is read as a string, and a repeated key replaces the earlier
                // entry, so {"a":"1","a":"2"} gives {a=2}. An empty object yields an empty map
                // rather than leaving specifications unset.
                SPECIFICATIONS_DESCRIPTOR.index -> builder.specifications =
                    deserializer.deserializeMap(SPECIFICATIONS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) map0[key()] = deserializeString()
                        map0
                    }
                // The descriptor is declared as an enum, but the value is read in its string form
                // and then mapped to DeploymentStatus by fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = DeploymentStatus.fromValue(deserializeString())
                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) map0[key()] = deserializeString()
                        map0
                    }
                WORKLOADNAME_DESCRIPTOR.index -> builder.workloadName = deserializeString()
                // Null marks the end of the object. Any key not registered above reaches the else
                // branch, whose value, nested or not, is skipped so that reading stays in step
                // with the stream.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
