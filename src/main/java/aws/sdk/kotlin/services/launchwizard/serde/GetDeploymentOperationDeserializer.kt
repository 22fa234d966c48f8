/*
 * Turns the HTTP response of the GetDeployment call into a GetDeploymentResponse or a thrown
 * exception. On a success status, the JSON body's "deployment" member is parsed into a response
 * builder. Any other status is sent to the error helper. That helper reads the restJson1 error
 * code and builds the matching exception type, then attaches error metadata before throwing.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.GetDeploymentResponse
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

class GetDeploymentOperationDeserializer : HttpDeserializer.NonStreaming<GetDeploymentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDeploymentResponse {
        // The helper's return type is Nothing, so a non-success status never gets past this line,
        // and the builder below is built only for success responses.
        if (!call.response.status.isSuccess()) throwGetDeploymentError(context, call, payload)
        val builder = GetDeploymentResponse.Builder()

        // A null payload leaves every builder field unset, but correctErrors and build still run,
        // so a success without a body still yields a response object.
        if (payload != null) {
            deserializeGetDeploymentOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwGetDeploymentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body bytes were already read into payload, so the response and call are rebuilt around
    // them; the per-code deserializers below can then read the body again from wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (e: Exception) {
        val ex = LaunchWizardException("Failed to parse response as 'restJson1' error", e)
        setAseErrorMetadata(ex, wrappedCall.response, null)
        throw ex
    }

    // Only three codes map to their own exception types; any other code, including an unknown one,
    // becomes a plain LaunchWizardException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LaunchWizardException(errorDetails.message)
    }
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

private fun deserializeGetDeploymentOperationBody(builder: GetDeploymentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DEPLOYMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("deployment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENT_DESCRIPTOR)
    }

    // findNextFieldIndex returns null at the end of the object, which ends the loop. Unknown
    // members are skipped, so for {"deployment":{...},"extra":1} only deployment is set and
    // "extra" is ignored.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEPLOYMENT_DESCRIPTOR.index -> builder.deployment = deserializeDeploymentDataDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
