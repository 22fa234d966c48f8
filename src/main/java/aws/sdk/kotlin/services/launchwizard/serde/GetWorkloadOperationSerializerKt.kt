package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.GetWorkloadRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Produces the JSON object for the request body. With workloadName unset, the object is empty
 * ("{}") rather than holding a null field.
 */
internal fun serializeGetWorkloadOperationBody(context: ExecutionContext, input: GetWorkloadRequest): ByteArray {
    val serializer = JsonSerializer()
    val WORKLOADNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workloadName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(WORKLOADNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out entirely instead of being written as JSON null.
        input.workloadName?.let { field(WORKLOADNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
