/*
 * Turns the HTTP response of a ListTagsForResource call into a ListTagsForResourceResponse.
 * deserialize checks the status first. On a non-success code it hands off to
 * throwListTagsForResourceError, which never returns. On success, any JSON body is read into a
 * builder by deserializeListTagsForResourceOperationBody, and correctErrors runs on that builder
 * before build.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.ListTagsForResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ListTagsForResourceOperationDeserializer : HttpDeserializer.NonStreaming<ListTagsForResourceResponse> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTagsForResourceResponse {
        // This check must come first: the error path returns Nothing, so the builder code below
        // runs only for success statuses.
        if (!call.response.status.isSuccess()) {
            throwListTagsForResourceError(context, call, payload)
        }

        val builder = ListTagsForResourceResponse.Builder()
        // A null payload leaves the builder untouched, so tags stays unset.
        payload?.let{
            deserializeListTagsForResourceOperationBody(builder, it)
        }
        builder.correctErrors()
        return builder.build()
    }

}

/**
 * Lists the three modeled error names with their deserializers; throwOperationError does the
 * matching against the response.
 */
internal fun throwListTagsForResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwOperationError(
        context,
        call,
        payload,
        "InternalServerException" to InternalServerExceptionDeserializer(),
        "ResourceNotFoundException" to ResourceNotFoundExceptionDeserializer(),
        "ValidationException" to ValidationExceptionDeserializer(),
    )

internal fun deserializeListTagsForResourceOperationBody(builder: ListTagsForResourceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read in whatever order they appear. findNextFieldIndex returns null at the
        // end of the object, which ends the loop, and unknown keys are skipped so that extra
        // fields do not fail parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        // A repeated key overwrites the earlier value, so {"a":"1","a":"2"} leaves
                        // a mapped to "2".
                        while (hasNextEntry()) map0[key()] = deserializeString()
                        map0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
