/*
 * Turns a ListDeploymentsRequest into a POST to /listDeployments with a JSON body. serialize sets
 * the method, path and header, and hands the body to serializeListDeploymentsOperationBody. That
 * function maps the request's three optional properties to JSON keys through field descriptors.
 * Each filter element is written by serializeDeploymentFilterDocument.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.ListDeploymentsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class ListDeploymentsOperationSerializer : HttpSerializer.NonStreaming<ListDeploymentsRequest> {

    override fun serialize(context: ExecutionContext, input: ListDeploymentsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every call uses POST with a fixed path, so no request property goes into the URL or
        // query string and all of them travel in the body.
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/listDeployments"

        builder.body = HttpBody.fromBytes(serializeListDeploymentsOperationBody(context, input))
        // default Content-Type if input has payload
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder in place and only fills in
            // JSON as the default.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }

}

internal fun serializeListDeploymentsOperationBody(context: ExecutionContext, input: ListDeploymentsRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs a JSON key with its serial kind, and OBJ_DESCRIPTOR groups them so
    // serializeStruct knows which fields the object has; they are rebuilt on every call.
    val FILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("filters"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTERS_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is skipped entirely rather than written as JSON null, so a request with
        // only maxResults = 10 produces an object holding just "maxResults":10.
        if (input.filters != null) {
            listField(FILTERS_DESCRIPTOR) {
                // Filters are written in list order, and a non-null but empty list still emits the
                // key with an empty array.
                for (el0 in input.filters) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeDeploymentFilterDocument))
                }
            }
        }
        input.maxResults?.let {
            field(MAXRESULTS_DESCRIPTOR, it)
        }
        input.nextToken?.let {
            field(NEXTTOKEN_DESCRIPTOR, it)
        }
    }

    // The returned bytes are the finished JSON text that serialize wraps as the request body.
    return serializer.toByteArray()
}
