package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.ListDeploymentEventsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListDeploymentEventsOperationDeserializer : HttpDeserializer.NonStreaming<ListDeploymentEventsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListDeploymentEventsResponse {
        val response = call.response
        // Any non-2xx status is routed to the error path, which always throws, so the code below
        // only sees successful responses.
        if (!response.status.isSuccess()) throwListDeploymentEventsError(context, call, payload)
        val builder = ListDeploymentEventsResponse.Builder()
        // An absent body leaves the builder unset, and correctErrors is still applied before
        // build.
        if (payload != null) deserializeListDeploymentEventsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
