/*
 * Reads the ListDeploymentEvents response. A non-success status goes to
 * throwListDeploymentEventsError, which never returns and hands the payload to throwOperationError
 * with three named error deserializers. Otherwise the JSON body fills the response builder, and
 * correctErrors runs before build. The body holds a list of deployment event summaries and a
 * paging token.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.*
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListDeploymentEventsOperationDeserializer : HttpDeserializer.NonStreaming<ListDeploymentEventsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListDeploymentEventsResponse {
        val response = call.response
        // This check has to come before any body parsing, because an error payload has a different
        // shape from the success body.
        if (!response.status.isSuccess()) throwListDeploymentEventsError(context, call, payload)
        val builder = ListDeploymentEventsResponse.Builder()
        if (payload != null) deserializeListDeploymentEventsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The return type Nothing means every path through this function ends in a throw. Each pair links
 * an error name to the deserializer for that exception type.
 */
internal fun throwListDeploymentEventsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwOperationError(
        context,
        call,
        payload,
        "InternalServerException" to InternalServerExceptionDeserializer(),
        "ResourceNotFoundException" to ResourceNotFoundExceptionDeserializer(),
        "ValidationException" to ValidationExceptionDeserializer(),
    )

internal fun deserializeListDeploymentEventsOperationBody(builder: ListDeploymentEventsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DEPLOYMENTEVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("deploymentEvents"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTEVENTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each array element is decoded by deserializeDeploymentEventDataSummaryDocument.
                // The values are gathered into a new list that replaces builder.deploymentEvents.
                DEPLOYMENTEVENTS_DESCRIPTOR.index -> builder.deploymentEvents =
                    deserializer.deserializeList(DEPLOYMENTEVENTS_DESCRIPTOR) {
                        val col0 = mutableListOf<DeploymentEventDataSummary>()
                        while (hasNextElement()) {
                            // A null inside the array, as in [{...}, null], aborts the whole
                            // response with DeserializationException instead of adding a null
                            // entry.
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'deploymentEvents'.")
                            col0.add(deserializeDeploymentEventDataSummaryDocument(deserializer))
                        }
                        col0
                    }
                // nextToken is copied as it arrives. If the key is absent it stays null.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
