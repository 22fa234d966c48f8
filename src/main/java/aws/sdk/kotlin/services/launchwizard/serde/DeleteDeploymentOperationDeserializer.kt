/*
 * Turns a DeleteDeployment HTTP response into either a DeleteDeploymentResponse or a thrown
 * exception. deserialize checks the status first. On failure, throwDeleteDeploymentError reads the
 * restJson1 error code and uses it to pick an exception. On success,
 * deserializeDeleteDeploymentOperationBody parses the optional JSON payload into the response
 * builder. Both paths work from the same raw payload bytes, and the error path wraps those bytes
 * back into a copy of the call so they can be read again.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DeleteDeploymentResponse
import aws.sdk.kotlin.services.launchwizard.model.DeploymentStatus
import aws.sdk.kotlin.services.launchwizard.model.LaunchWizardException
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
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

class DeleteDeploymentOperationDeserializer : HttpDeserializer.NonStreaming<DeleteDeploymentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteDeploymentResponse {
        // This check must come before any body parsing. throwDeleteDeploymentError returns
        // Nothing, so a non-success status never reaches the builder.
        if (!call.response.status.isSuccess()) throwDeleteDeploymentError(context, call, payload)
        val builder = DeleteDeploymentResponse.Builder()
        // A null payload gives a response whose status and statusReason are left unset.
        if (payload != null) {
            deserializeDeleteDeploymentOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteDeploymentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been consumed into bytes. Rewrapping it into a copied response lets
    // each exception deserializer and setAseErrorMetadata read the body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed, the base LaunchWizardException is thrown with the parse
    // failure as its cause and with null error details.
    val baseErrorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val baseException = LaunchWizardException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(baseException, wrappedCall.response, null)
        throw baseException
    }

    // Known error codes map to their modeled exceptions, anything else to the service base exception
    val ex = when (baseErrorDetails.code) {
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceLimitException" -> ResourceLimitExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LaunchWizardException(baseErrorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, including the fallback. For example,
    // an unlisted code such as "ThrottlingException" becomes a LaunchWizardException carrying the
    // parsed message.
    setAseErrorMetadata(ex, wrappedResponse, baseErrorDetails)
    throw ex
}

internal fun deserializeDeleteDeploymentOperationBody(builder: DeleteDeploymentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status")) 
    val STATUSREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusReason")) 
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
 field(STATUS_DESCRIPTOR) 
 field(STATUSREASON_DESCRIPTOR) 
}
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when(findNextFieldIndex()) {
                // Status arrives as a JSON string and is converted with
                // DeploymentStatus.fromValue. Members other than status and statusReason fall
                // through to skipValue.
                STATUS_DESCRIPTOR.index -> builder.status = DeploymentStatus.fromValue(deserializeString())
                STATUSREASON_DESCRIPTOR.index -> builder.statusReason = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
