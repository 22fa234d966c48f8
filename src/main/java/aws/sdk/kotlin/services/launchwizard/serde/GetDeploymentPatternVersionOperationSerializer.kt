package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.GetDeploymentPatternVersionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetDeploymentPatternVersionOperationSerializer : HttpSerializer.NonStreaming<GetDeploymentPatternVersionRequest> {
    override fun serialize(context: ExecutionContext, input: GetDeploymentPatternVersionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is fixed. Request fields go only in the JSON body.
        builder.url.path.encoded = "/getDeploymentPatternVersion"
        val payload = serializeGetDeploymentPatternVersionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set only when the body is non-empty. setMissing leaves a caller-supplied
        // value unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
