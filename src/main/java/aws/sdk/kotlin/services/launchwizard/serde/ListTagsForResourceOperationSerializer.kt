/*
 * Builds the GET request for ListTagsForResource, which has no body; the resource ARN goes into
 * the path under /tags/.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.ListTagsForResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.net.url.percentEncode
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListTagsForResourceOperationSerializer : HttpSerializer.NonStreaming<ListTagsForResourceRequest> {
    override fun serialize(context: ExecutionContext, input: ListTagsForResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        // The ARN is one path label, so every reserved character in it, '/' and ':' included, is encoded.
        val resourceArn = requireNotNull(input.resourceArn) { "resourceArn is bound to the URI and must not be null" }
        builder.url.path.encoded = "/tags/${percentEncode(resourceArn)}"
        return builder
    }
}
