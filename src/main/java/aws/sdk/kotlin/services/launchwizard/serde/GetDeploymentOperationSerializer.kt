/*
 * Builds the HTTP request for GetDeployment: a POST to "/getDeployment" whose JSON body holds only
 * the optional deploymentId. The request body is produced first, and the Content-Type is then
 * decided from it.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.GetDeploymentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class GetDeploymentOperationSerializer : HttpSerializer.NonStreaming<GetDeploymentRequest> {
    override fun serialize(context: ExecutionContext, input: GetDeploymentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/getDeployment"
        val payload = serializeGetDeploymentOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The Content-Type is added only for a non-empty body. setMissing keeps any Content-Type
        // already present on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

private fun serializeGetDeploymentOperationBody(context: ExecutionContext, input: GetDeploymentRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEPLOYMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTID_DESCRIPTOR)
    }

    // Here the struct is opened with beginStruct and must be closed with the explicit endStruct
    // call. Without it the bytes would lack the closing brace.
    serializer.beginStruct(OBJ_DESCRIPTOR).run {
        // A null deploymentId leaves the member out, so the body is just {} rather than holding a
        // null value.
        input.deploymentId?.let { field(DEPLOYMENTID_DESCRIPTOR, it) }
        endStruct()
    }
    return serializer.toByteArray()
}
