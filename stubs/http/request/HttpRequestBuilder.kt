// Stand-in for the runtime package aws.smithy.kotlin.runtime.http.request.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.*

class PathBuilder {
    var encoded: String = ""
}

/**
 * Holds only a path, unlike the runtime's UrlBuilder with scheme, host and query.
 */
class UrlBuilder {
    val path = PathBuilder()
}

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val url = UrlBuilder()
    val headers = Headers()
    var body: HttpBody = HttpBody.Empty
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
