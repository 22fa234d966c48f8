/*
 * Builds the HTTP request for GetDeploymentPatternVersion: a POST to
 * "/getDeploymentPatternVersion" with a JSON body of three optional string members. The body is
 * serialized first, and the Content-Type header is then set only when that body is not empty.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.GetDeploymentPatternVersionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class GetDeploymentPatternVersionOperationSerializer : HttpSerializer.NonStreaming<GetDeploymentPatternVersionRequest> {
    override fun serialize(context: ExecutionContext, input: GetDeploymentPatternVersionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/getDeploymentPatternVersion"
        val payload = serializeGetDeploymentPatternVersionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing leaves a Content-Type that is already on the builder in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Each descriptor maps a request property to its JSON member name, and the object descriptor lists
 * the three members in the order they are added.
 */
internal fun serializeGetDeploymentPatternVersionOperationBody(context: ExecutionContext, input: GetDeploymentPatternVersionRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEPLOYMENTPATTERNNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentPatternName"))
    val DEPLOYMENTPATTERNVERSIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentPatternVersionName"))
    val WORKLOADNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workloadName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTPATTERNNAME_DESCRIPTOR)
        field(DEPLOYMENTPATTERNVERSIONNAME_DESCRIPTOR)
        field(WORKLOADNAME_DESCRIPTOR)
    }

    // serializeStruct closes the object after the block runs, so no endStruct call is needed. Each
    // null property is left out: with only workloadName set to "w", the body is
    // {"workloadName":"w"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.deploymentPatternName?.let { field(DEPLOYMENTPATTERNNAME_DESCRIPTOR, it) }
        input.deploymentPatternVersionName?.let { field(DEPLOYMENTPATTERNVERSIONNAME_DESCRIPTOR, it) }
        input.workloadName?.let { field(WORKLOADNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
