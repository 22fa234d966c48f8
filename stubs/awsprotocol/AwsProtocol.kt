// Stand-in for the runtime package aws.smithy.kotlin.runtime.awsprotocol.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse

class ErrorDetails(val code: String?, val message: String?)

open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    var errorDetails: ErrorDetails? = null

    var response: HttpResponse? = null
}

fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let(HttpBody::fromBytes) ?: HttpBody.Empty)

fun setAseErrorMetadata(exception: ServiceException, response: HttpResponse, errorDetails: ErrorDetails?) {
    exception.response = response
    exception.errorDetails = errorDetails
}
