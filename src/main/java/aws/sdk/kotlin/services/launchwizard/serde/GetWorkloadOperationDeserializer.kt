/*
 * Maps the HTTP answer of GetWorkload to a GetWorkloadResponse or a thrown exception.
 * GetWorkloadOperationDeserializer checks the status first. A non-success status goes to
 * throwGetWorkloadError, which never returns, so only successful answers reach the body reader.
 * deserializeGetWorkloadOperationBody then finds the workload key and passes its own deserializer
 * to deserializeWorkloadDataDocument, which consumes the nested object in place.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.GetWorkloadResponse
import aws.sdk.kotlin.services.launchwizard.model.LaunchWizardException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetWorkloadOperationDeserializer : HttpDeserializer.NonStreaming<GetWorkloadResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetWorkloadResponse {
        if (!call.response.status.isSuccess()) throwGetWorkloadError(context, call, payload)
        val builder = GetWorkloadResponse.Builder()
        // A null payload leaves workload unset; the builder is still corrected and built.
        if (payload != null) deserializeGetWorkloadOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetWorkloadError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // A body that can't be parsed as a restJson1 error becomes the cause of the thrown exception,
    // whose metadata then has no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val baseError = LaunchWizardException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(baseError, wrappedCall.response, null)
        throw baseError
    }

    // Only these three codes get modeled exceptions. ResourceLimitException, or any other code,
    // becomes a LaunchWizardException with the parsed message.
    val exception = when (errorDetails.code) {
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LaunchWizardException(errorDetails.message)
    }
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetWorkloadOperationBody(builder: GetWorkloadResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val WORKLOAD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("workload"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(WORKLOAD_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The same deserializer is handed on, so after the nested call returns, the loop
                // continues with the key that follows workload.
                WORKLOAD_DESCRIPTOR.index -> builder.workload = deserializeWorkloadDataDocument(deserializer)
                // Top-level keys other than workload are skipped, and a body of {} leaves workload
                // unset.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
