package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DeleteDeploymentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteDeploymentOperationDeserializer : HttpDeserializer.NonStreaming<DeleteDeploymentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteDeploymentResponse {
        // Non-success statuses always throw, so the body is only parsed as a response on success.
        if (!call.response.status.isSuccess()) throwDeleteDeploymentError(context, call, payload)
        val builder = DeleteDeploymentResponse.Builder()
        // With no payload, the response is built from an empty builder.
        if (payload != null) {
            deserializeDeleteDeploymentOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
