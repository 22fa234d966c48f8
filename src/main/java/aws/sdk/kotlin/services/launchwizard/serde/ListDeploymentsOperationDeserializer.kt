package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.ListDeploymentsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListDeploymentsOperationDeserializer : HttpDeserializer.NonStreaming<ListDeploymentsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListDeploymentsResponse {
        if (!call.response.status.isSuccess()) throwListDeploymentsError(context, call, payload)
        val builder = ListDeploymentsResponse.Builder()
        if (payload != null) deserializeListDeploymentsOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
