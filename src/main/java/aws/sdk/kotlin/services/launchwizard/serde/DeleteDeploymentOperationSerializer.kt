/*
 * Builds the HTTP request for DeleteDeployment: a POST to /deleteDeployment whose body is a JSON
 * object. The serializer class sets the method and path and obtains the body bytes from
 * serializeDeleteDeploymentOperationBody. It adds a JSON content type only when the body is not
 * empty.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DeleteDeploymentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class DeleteDeploymentOperationSerializer : HttpSerializer.NonStreaming<DeleteDeploymentRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteDeploymentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is fixed; the deployment id travels in the body, not in the URL.
        builder.url.path.encoded = "/deleteDeployment"
        builder.body = HttpBody.fromBytes(serializeDeleteDeploymentOperationBody(context, input))
        // Content-Type is added only for a non-empty body, and setMissing leaves a value that is
        // already present in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

private fun serializeDeleteDeploymentOperationBody(context: ExecutionContext, input: DeleteDeploymentRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEPLOYMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null deploymentId is left out, so the body is {} rather than carrying a null. With
        // "d-1", the body is {"deploymentId":"d-1"}.
        input.deploymentId?.let { field(DEPLOYMENTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
