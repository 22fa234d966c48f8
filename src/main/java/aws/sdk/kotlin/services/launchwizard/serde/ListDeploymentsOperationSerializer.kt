package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.ListDeploymentsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListDeploymentsOperationSerializer : HttpSerializer.NonStreaming<ListDeploymentsRequest> {

    override fun serialize(context: ExecutionContext, input: ListDeploymentsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every field goes in the JSON body, so the path has no labels to fill in.
        builder.url.path.encoded = "/listDeployments"

        builder.body = HttpBody.fromBytes(serializeListDeploymentsOperationBody(context, input))
        // default Content-Type if input has payload
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }

}
