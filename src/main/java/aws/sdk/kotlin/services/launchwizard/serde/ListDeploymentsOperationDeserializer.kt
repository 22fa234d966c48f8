/*
 * Handles the HTTP answer of ListDeployments: failures become exceptions, and successful JSON
 * bodies fill a ListDeploymentsResponse with a list of deployment summaries and a paging token.
 * The operation deserializer checks the status first and calls throwListDeploymentsError, which
 * returns Nothing, so body parsing runs only on success. The body reader loops over the top-level
 * keys. For deployments, it walks the array with a nested loop that hands each element to
 * deserializeDeploymentDataSummaryDocument using the same deserializer.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DeploymentDataSummary
import aws.sdk.kotlin.services.launchwizard.model.LaunchWizardException
import aws.sdk.kotlin.services.launchwizard.model.ListDeploymentsResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListDeploymentsOperationDeserializer : HttpDeserializer.NonStreaming<ListDeploymentsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListDeploymentsResponse {
        if (!call.response.status.isSuccess()) throwListDeploymentsError(context, call, payload)
        val builder = ListDeploymentsResponse.Builder()
        // A null payload leaves both deployments and nextToken unset before correctErrors and
        // build.
        if (payload != null) deserializeListDeploymentsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListDeploymentsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If this parse throws, the LaunchWizardException keeps it as the cause, and its metadata is
    // set with no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LaunchWizardException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Only InternalServerException and ValidationException have modeled forms here. Every other
    // code, ResourceNotFoundException included, falls to a LaunchWizardException with the server's
    // message.
    val exception = when (errorDetails.code) {
    "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
    "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LaunchWizardException(errorDetails.message)
    }
    // Metadata is attached whichever branch was taken, using the wrapped response that holds the
    // payload bytes.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeListDeploymentsOperationBody(builder: ListDeploymentsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DEPLOYMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("deployments"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            when(findNextFieldIndex()) {
                    // The list is built anew each time the key appears, so a repeated deployments
                    // key keeps only its last array, and [] gives an empty list.
                    DEPLOYMENTS_DESCRIPTOR.index -> builder.deployments =
                        deserializer.deserializeList(DEPLOYMENTS_DESCRIPTOR) {
                            val col0 = mutableListOf<DeploymentDataSummary>()
                            while(hasNextElement()) {
                                // A null element is rejected rather than skipped.
                                // [{"id":"a"},null] throws DeserializationException after reading
                                // the first summary, so no partial list reaches the builder.
                                if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'deployments'.")
                                // Passing the shared deserializer lets the summary reader consume
                                // exactly one element object and leave the stream ready for the
                                // next hasNextElement check.
                                val el0 = deserializeDeploymentDataSummaryDocument(deserializer)
                                col0.add(el0)
                            }
                            col0
                        }
                    // An absent nextToken leaves the field unset.
                    NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
