/*
 * Turns the HTTP response of CreateDeployment into either a CreateDeploymentResponse or a thrown
 * service error. deserialize checks the status first. A non-success status goes to
 * throwCreateDeploymentError, which hands throwOperationError the payload and a table mapping
 * error names to deserializers. A success reads deploymentId from the JSON body into a builder,
 * then runs correctErrors before build.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.CreateDeploymentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class CreateDeploymentOperationDeserializer : HttpDeserializer.NonStreaming<CreateDeploymentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateDeploymentResponse {
        // throwCreateDeploymentError returns Nothing, so on failure control never reaches the
        // builder.
        if (!call.response.status.isSuccess()) throwCreateDeploymentError(context, call, payload)
        val builder = CreateDeploymentResponse.Builder()
        // A success with no payload still builds a response, with deploymentId left null.
        if (payload != null) deserializeCreateDeploymentOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Each pair links an error name to the deserializer that builds the matching exception. A new
 * error type for this operation needs its own pair here.
 */
private fun throwCreateDeploymentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwOperationError(
        context,
        call,
        payload,
        "InternalServerException" to InternalServerExceptionDeserializer(),
        "ResourceLimitException" to ResourceLimitExceptionDeserializer(),
        "ResourceNotFoundException" to ResourceNotFoundExceptionDeserializer(),
        "ValidationException" to ValidationExceptionDeserializer(),
    )

private fun deserializeCreateDeploymentOperationBody(builder: CreateDeploymentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on every call. The single field's index is what findNextFieldIndex
    // reports when it meets the "deploymentId" key.
    val DEPLOYMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads keys until findNextFieldIndex returns null at the end of the object. For
        // {"deploymentId":"d-1","extra":5}, the first key stores "d-1", "extra" is skipped with
        // skipValue, and then null ends the loop.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                DEPLOYMENTID_DESCRIPTOR.index -> builder.deploymentId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
