/*
 * Turns error answers of the restJson1 protocol into exceptions. Three NonStreaming deserializers
 * build ValidationException, ResourceNotFoundException and ResourceLimitException, and each reads
 * only the message from the raw payload through the shared deserializeErrorMessage.
 * throwOperationError first extracts the error code and message with RestJsonErrorDeserializer. It
 * then picks the deserializer listed for that code, or a plain LaunchWizardException, and attaches
 * the error metadata before throwing. It needs the payload already read as bytes, and it never
 * returns normally.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.*
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.*

internal class ValidationExceptionDeserializer : HttpDeserializer.NonStreaming<ValidationException> {
    // The payload is read only when present. Without one the builder gets no message, and
    // correctErrors still runs before build.
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ValidationException {
        val builder = ValidationException.Builder()
        if (payload != null) builder.message = deserializeErrorMessage(payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal class ResourceNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()
        if (payload != null) builder.message = deserializeErrorMessage(payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal class ResourceLimitExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceLimitException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceLimitException {
        val builder = ResourceLimitException.Builder()
        if (payload != null) builder.message = deserializeErrorMessage(payload)
        builder.correctErrors()
        return builder.build()
    }
}

/** Reads the `message` member, the only one of the modeled error shapes. */
private fun deserializeErrorMessage(payload: ByteArray): String? {
    var message: String? = null
    // A fresh JsonDeserializer over the whole payload, so the body is read from its start even
    // though RestJsonErrorDeserializer has already parsed it.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Every other key is skipped. A repeated message key leaves the last one, and a
                // body without it returns null.
                MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return message
}

/**
 * Throws the exception of an operation's error answer: the modeled one whose code matches, else a
 * LaunchWizardException with the server's message, each carrying the error metadata.
 */
internal fun throwOperationError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
    vararg modeled: Pair<String, HttpDeserializer.NonStreaming<out LaunchWizardException>>,
): Nothing {
    // withPayload rebuilds the response around the bytes already read, and the copied call carries
    // that response, so the modeled deserializers and the metadata see the same body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body itself can't be parsed, a LaunchWizardException is thrown that keeps the
    // parse failure as its cause and gets metadata without error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LaunchWizardException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // The map is built on every call and keeps the last pair for a repeated code. An unlisted code
    // falls back to a generic LaunchWizardException with the server's message; for example, with a
    // pair only for ValidationException, code ResourceNotFoundException gives the generic one.
    val exception = modeled.toMap()[errorDetails.code]?.deserialize(context, wrappedCall, payload)
        ?: LaunchWizardException(errorDetails.message)
    // Metadata is set after the choice is made, so modeled and generic exceptions alike carry the
    // wrapped response and errorDetails.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}
