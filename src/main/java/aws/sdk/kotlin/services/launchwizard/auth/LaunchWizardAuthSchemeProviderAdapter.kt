/*
 * Bridges the client's generic auth resolution step to the configured LaunchWizard auth scheme
 * provider. It turns each request's execution context into auth scheme parameters.
 */
package aws.sdk.kotlin.services.launchwizard.auth

import aws.sdk.kotlin.services.launchwizard.LaunchWizardClient
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.get
import aws.smithy.kotlin.runtime.http.operation.AuthSchemeResolver
import aws.smithy.kotlin.runtime.http.operation.OperationRequest
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

/**
 * Maps the operation-modelled auth scheme provider to auth scheme resolver interface.
 */
public class LaunchWizardAuthSchemeProviderAdapter(private val config: LaunchWizardClient.Config) : AuthSchemeResolver {
    override suspend fun resolve(request: OperationRequest<HttpRequestBuilder>): List<AuthOption> {
        val ctx = request.context
        val params = LaunchWizardAuthSchemeParameters {
            // The operation name is the only field the parameters carry, so it alone decides which
            // auth options come back.
            operationName = ctx[SdkClientOption.OperationName]
        }
        return config.authSchemeProvider.resolveAuthScheme(params)
    }
}
