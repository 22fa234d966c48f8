/*
 * Turns the HTTP response of the GetDeploymentPatternVersion call into a response object or a
 * thrown exception. A success status leads to parsing the JSON "deploymentPatternVersion" member
 * into the builder. Any other status goes to the error helper, which maps the restJson1 error code
 * to an exception type and attaches metadata before throwing.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.GetDeploymentPatternVersionResponse
import aws.sdk.kotlin.services.launchwizard.model.LaunchWizardException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

class GetDeploymentPatternVersionOperationDeserializer : HttpDeserializer.NonStreaming<GetDeploymentPatternVersionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDeploymentPatternVersionResponse {
        // The error helper returns Nothing, so past this line the status is known to be a success.
        if (!call.response.status.isSuccess()) throwGetDeploymentPatternVersionError(context, call, payload)
        val builder = GetDeploymentPatternVersionResponse.Builder()

        // With no payload the builder stays empty; correctErrors and build still run, so the
        // caller always gets a response object on success.
        if (payload != null) {
            deserializeGetDeploymentPatternVersionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwGetDeploymentPatternVersionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload bytes are placed back on the response and call so the code-specific
    // deserializers can read the same body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (e: Exception) {
        val ex = LaunchWizardException("Failed to parse response as 'restJson1' error", e)
        setAseErrorMetadata(ex, wrappedCall.response, null)
        throw ex
    }

    // Unlike GetDeployment, this operation maps only two codes to their own types. A
    // "ValidationException" code here falls to the else branch, like any other code, and becomes a
    // plain LaunchWizardException with the parsed message.
    val exception = when (errorDetails.code) {
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LaunchWizardException(errorDetails.message)
    }
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

private fun deserializeGetDeploymentPatternVersionOperationBody(builder: GetDeploymentPatternVersionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DEPLOYMENTPATTERNVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("deploymentPatternVersion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTPATTERNVERSION_DESCRIPTOR)
    }

    // The loop ends when findNextFieldIndex returns null at the object's end. Members other than
    // deploymentPatternVersion are skipped with skipValue, so extra fields in the body do not
    // break parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEPLOYMENTPATTERNVERSION_DESCRIPTOR.index -> builder.deploymentPatternVersion = deserializeDeploymentPatternVersionDataSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
