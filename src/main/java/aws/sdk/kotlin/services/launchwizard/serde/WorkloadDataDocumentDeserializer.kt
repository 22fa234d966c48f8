/*
 * Reads the workload record of the GetWorkload answer into WorkloadData, including its list of
 * account constraints. deserializeWorkloadDataDocument dispatches each key by descriptor index: it
 * reads strings directly, maps status through WorkloadStatus.fromValue, and walks
 * accountConstraints with a nested loop. Each list element is a union decoded by
 * deserializeAccountConstraintDocument, which returns one AccountConstraint case. The readers all
 * advance one shared stream, so each must consume exactly its own object before control returns to
 * its caller.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.*
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeWorkloadDataDocument(deserializer: Deserializer): WorkloadData {
    val builder = WorkloadData.Builder()
    val ACCOUNTCONSTRAINTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("accountConstraints"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DISPLAYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("displayName"))
    val DOCUMENTATIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("documentationUrl"))
    val ICONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("iconUrl"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val STATUSMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusMessage"))
    val WORKLOADNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workloadName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCOUNTCONSTRAINTS_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DISPLAYNAME_DESCRIPTOR)
        field(DOCUMENTATIONURL_DESCRIPTOR)
        field(ICONURL_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(STATUSMESSAGE_DESCRIPTOR)
        field(WORKLOADNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // A null element throws DeserializationException naming accountConstraints, and
                // nothing is assigned. An empty array gives an empty list, not an unset field, and
                // a repeated key keeps the last array.
                ACCOUNTCONSTRAINTS_DESCRIPTOR.index -> builder.accountConstraints =
                    deserializer.deserializeList(ACCOUNTCONSTRAINTS_DESCRIPTOR) {
                        val col0 = mutableListOf<AccountConstraint>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'accountConstraints'.")
                            // Each element gets the shared deserializer, so the union reader
                            // consumes that element's object and leaves the stream at the next
                            // one.
                            col0.add(deserializeAccountConstraintDocument(deserializer))
                        }
                        col0
                    }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DISPLAYNAME_DESCRIPTOR.index -> builder.displayName = deserializeString()
                DOCUMENTATIONURL_DESCRIPTOR.index -> builder.documentationUrl = deserializeString()
                ICONURL_DESCRIPTOR.index -> builder.iconUrl = deserializeString()
                // The wire value is a string, and fromValue turns it into a WorkloadStatus.
                STATUS_DESCRIPTOR.index -> builder.status = WorkloadStatus.fromValue(deserializeString())
                STATUSMESSAGE_DESCRIPTOR.index -> builder.statusMessage = deserializeString()
                WORKLOADNAME_DESCRIPTOR.index -> builder.workloadName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/** A union: the member present picks the case; a member this client doesn't know gives SdkUnknown. */
private fun deserializeAccountConstraintDocument(deserializer: Deserializer): AccountConstraint {
    // An object with no recognized member, such as {}, returns this starting SdkUnknown. When two
    // known members appear, each one replaces value, so
    // {"delegatedAdmin":{},"managementAccount":{}} ends as ManagementAccount.
    var value: AccountConstraint = AccountConstraint.SdkUnknown
    val DELEGATEDADMIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("delegatedAdmin"))
    val MANAGEMENTACCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("managementAccount"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DELEGATEDADMIN_DESCRIPTOR)
        field(MANAGEMENTACCOUNT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The nested delegatedAdmin object is read in place with the shared deserializer
                // and then wrapped in the DelegatedAdmin case.
                DELEGATEDADMIN_DESCRIPTOR.index -> value = AccountConstraint.DelegatedAdmin(deserializeDelegatedAdminConstraintDocument(deserializer))
                MANAGEMENTACCOUNT_DESCRIPTOR.index -> {
                    // ManagementAccountConstraint has no members, so its object is skipped whole.
                    skipValue()
                    value = AccountConstraint.ManagementAccount(ManagementAccountConstraint.Builder().build())
                }
                // An unlisted key is skipped and leaves value as it was, whether that is
                // SdkUnknown or a case set by an earlier key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return value
}
