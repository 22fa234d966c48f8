// Stand-in for the runtime package aws.smithy.kotlin.runtime.client.endpoints.
package aws.smithy.kotlin.runtime.client.endpoints

import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.net.url.Url

class Endpoint(val url: Url, val attributes: Attributes = Attributes())

interface EndpointProvider<T> {
    suspend fun resolveEndpoint(params: T): Endpoint
}

class EndpointProviderException(message: String) : RuntimeException(message)
