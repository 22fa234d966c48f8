/*
 * Builds the HTTP request for the GetWorkload operation. serialize makes a POST to the fixed path
 * "/getWorkload", takes its body bytes from serializeGetWorkloadOperationBody and marks them as
 * JSON. The body function writes the request as a JSON object holding only the workloadName field.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.GetWorkloadRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class GetWorkloadOperationSerializer : HttpSerializer.NonStreaming<GetWorkloadRequest> {
    override fun serialize(context: ExecutionContext, input: GetWorkloadRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/getWorkload"
        }

        val payload = serializeGetWorkloadOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // setMissing adds the JSON content type only when no Content-Type header has already been
        // set on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeGetWorkloadOperationBody(context: ExecutionContext, input: GetWorkloadRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptor links the request field to the JSON key "workloadName" and marks it as a
    // string. It is rebuilt on every call.
    val WORKLOADNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workloadName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(WORKLOADNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When workloadName is null the key is left out of the object entirely rather than written
        // as a JSON null.
        input.workloadName?.let { field(WORKLOADNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
