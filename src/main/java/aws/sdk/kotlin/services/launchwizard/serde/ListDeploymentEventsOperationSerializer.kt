/*
 * Builds the HTTP request for ListDeploymentEvents: a POST to /listDeploymentEvents whose JSON
 * body carries deploymentId, maxResults and nextToken. The operation serializer sets the method
 * and path, then takes the bytes from serializeListDeploymentEventsOperationBody and wraps them as
 * the body.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.ListDeploymentEventsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class ListDeploymentEventsOperationSerializer : HttpSerializer.NonStreaming<ListDeploymentEventsRequest> {
    override fun serialize(context: ExecutionContext, input: ListDeploymentEventsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/listDeploymentEvents"
        builder.body = HttpBody.fromBytes(serializeListDeploymentEventsOperationBody(context, input))
        // setMissing adds the JSON content type only when no Content-Type header has already been
        // set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

private fun serializeListDeploymentEventsOperationBody(context: ExecutionContext, input: ListDeploymentEventsRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEPLOYMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentId"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    // Null members are left out rather than written as null. For example, deploymentId "d1" and
    // maxResults 10 with no nextToken give {"deploymentId":"d1","maxResults":10}, and with all
    // three null the body is {}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.deploymentId?.let { field(DEPLOYMENTID_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
