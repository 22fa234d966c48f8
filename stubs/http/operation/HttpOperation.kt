// Stand-in for the runtime package aws.smithy.kotlin.runtime.http.operation.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.auth.signSigV4
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers
import java.time.Instant

interface HttpSerializer {
    interface NonStreaming<T> {
        fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
    }
}

interface HttpDeserializer {
    interface NonStreaming<T> {
        fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }
}

class OperationRequest<T>(val context: ExecutionContext, val subject: T)

interface AuthSchemeResolver {
    suspend fun resolve(request: OperationRequest<HttpRequestBuilder>): List<AuthOption>
}

private val httpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

/**
 * Runs one operation: serializes [input], resolves the endpoint and the auth option, signs the request
 * with SigV4 for the chosen scheme's identity, sends it and hands the answer to [deserializer].
 */
suspend fun <I, O> executeOperation(
    input: I,
    serializer: HttpSerializer.NonStreaming<I>,
    deserializer: HttpDeserializer.NonStreaming<O>,
    operationName: String,
    endpointResolver: suspend () -> Endpoint,
    authSchemeResolver: AuthSchemeResolver,
    identityProviderConfig: IdentityProviderConfig,
    signingName: String,
    signingRegion: String?,
): O {
    val context = ExecutionContext()
    context[SdkClientOption.OperationName] = operationName
    val request = serializer.serialize(context, input)
    val endpoint = endpointResolver()
    // Only the first option is taken, and the request is always signed with SigV4 whatever its
    // scheme; the runtime instead picks the first option whose scheme has a configured signer.
    val authOption = authSchemeResolver.resolve(OperationRequest(context, request)).first()
    val credentials = identityProviderConfig.identityProviderForScheme(authOption.schemeId).resolve()
    val uri = URI(endpoint.url.uri.toString().trimEnd('/') + request.url.path.encoded)
    signSigV4(request, uri, credentials, signingName, checkNotNull(signingRegion) { "region is required for signing" }, Instant.now())
    val body = (request.body as? HttpBody.Bytes)?.bytes ?: ByteArray(0)
    val httpRequest = HttpRequest.newBuilder(uri).method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(body))
    request.headers.forEach { (name, value) -> httpRequest.header(name, value) }
    // Sent once with no retry, unlike the runtime's pipeline, which retries under its retry
    // strategy.
    val answer = httpClient.send(httpRequest.build(), BodyHandlers.ofByteArray())
    val headers = Headers().apply { answer.headers().map().forEach { (name, values) -> put(name, values.joinToString(",")) } }
    val response = HttpResponse(HttpStatusCode(answer.statusCode()), headers, HttpBody.fromBytes(answer.body()))
    return deserializer.deserialize(context, HttpCall(response), answer.body().takeIf { it.isNotEmpty() })
}
