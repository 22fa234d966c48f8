package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.GetWorkloadResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetWorkloadOperationDeserializer : HttpDeserializer.NonStreaming<GetWorkloadResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetWorkloadResponse {
        if (!call.response.status.isSuccess()) throwGetWorkloadError(context, call, payload)
        val builder = GetWorkloadResponse.Builder()
        if (payload != null) deserializeGetWorkloadOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
