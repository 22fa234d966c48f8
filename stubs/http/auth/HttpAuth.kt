// Stand-in for the runtime package aws.smithy.kotlin.runtime.http.auth.
package aws.smithy.kotlin.runtime.http.auth

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.identity.Credentials
import aws.smithy.kotlin.runtime.net.url.percentEncode
import java.net.URI
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun sigV4(): AuthOption = AuthOption(AuthSchemeId("aws.auth#sigv4"))

/** The options named in [preference] come first, in its order; the others follow as they were. None is dropped. */
fun reprioritizeAuthOptions(preference: List<AuthSchemeId>, options: List<AuthOption>): List<AuthOption> =
    options.sortedBy { option -> preference.indexOf(option.schemeId).takeIf { it >= 0 } ?: preference.size }

private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

private fun sha256Hex(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).hex()

private fun hmac(key: ByteArray, data: String): ByteArray =
    Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.encodeToByteArray())

/** Signs [request], bound for [uri], with SigV4: adds X-Amz-Date, x-amz-content-sha256 and Authorization. */
fun signSigV4(request: HttpRequestBuilder, uri: URI, credentials: Credentials, service: String, region: String, time: Instant) {
    val amzDate = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC).format(time)
    val date = amzDate.take(8)
    val payloadHash = sha256Hex((request.body as? HttpBody.Bytes)?.bytes ?: ByteArray(0))
    request.headers["X-Amz-Date"] = amzDate
    request.headers["x-amz-content-sha256"] = payloadHash
    val headers = (request.headers.map { (name, value) -> name.lowercase() to value.trim() } + ("host" to uri.rawAuthority)).sortedBy { it.first }
    val signedHeaders = headers.joinToString(";") { it.first }
    // The third element, the canonical query string, is always empty, whereas standard SigV4
    // places the sorted, encoded query parameters there.
    val canonicalRequest = listOf(
        request.method.name,
        percentEncode(uri.rawPath, "/"),
        "",
        headers.joinToString("") { "${it.first}:${it.second}\n" },
        signedHeaders,
        payloadHash,
    ).joinToString("\n")
    val scope = "$date/$region/$service/aws4_request"
    val stringToSign = "AWS4-HMAC-SHA256\n$amzDate\n$scope\n${sha256Hex(canonicalRequest.encodeToByteArray())}"
    val signingKey = listOf(date, region, service, "aws4_request").fold("AWS4${credentials.secretAccessKey}".encodeToByteArray(), ::hmac)
    val signature = hmac(signingKey, stringToSign).hex()
    request.headers["Authorization"] = "AWS4-HMAC-SHA256 Credential=${credentials.accessKeyId}/$scope, SignedHeaders=$signedHeaders, Signature=$signature"
}
