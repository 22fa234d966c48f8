/*
 * Reads a DelegatedAdminConstraint from a JSON object using a deserializer supplied by the caller.
 * It fills a builder with the servicePrincipal member and builds the result.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DelegatedAdminConstraint
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDelegatedAdminConstraintDocument(deserializer: Deserializer): DelegatedAdminConstraint {
    val builder = DelegatedAdminConstraint.Builder()
    val SERVICEPRINCIPAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("servicePrincipal")) 
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
 field(SERVICEPRINCIPAL_DESCRIPTOR) 
}
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Members are read until findNextFieldIndex returns null, and unknown members are skipped,
        // so extra fields in the input do not stop the parse.
        loop@ while (true) {
            when(findNextFieldIndex()) {
                SERVICEPRINCIPAL_DESCRIPTOR.index -> builder.servicePrincipal = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
        // correctErrors runs inside the struct block after every member has been read, so it sees
        // the final field values.
        builder.correctErrors()
    }
    return builder.build()
}
