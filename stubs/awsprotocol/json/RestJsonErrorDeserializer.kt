// Stand-in for the runtime package aws.smithy.kotlin.runtime.awsprotocol.json.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import kotlinx.serialization.json.*

object RestJsonErrorDeserializer {
    /**
     * The code comes from the x-amzn-ErrorType header, else `code` or `__type` in the body, cut before
     * the first ':' and after the first '#'; the message from `message` or `Message`.
     */
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = payload?.let { Json.parseToJsonElement(it.decodeToString()).jsonObject }
        fun member(name: String) = body?.get(name)?.jsonPrimitive?.contentOrNull
        val code = headers["x-amzn-ErrorType"] ?: member("code") ?: member("__type")
        return ErrorDetails(code?.substringBefore(':')?.substringAfter('#'), member("message") ?: member("Message"))
    }
}
