/*
 * Implements each client operation the same way: it pairs the request with that operation's
 * serializer and deserializer and hands them to the runtime's executeOperation. The two adapters
 * derived from config are built once per client and shared by every call. Endpoint resolution is
 * passed as a lambda, so resolveEndpoint(config) runs only when the runtime invokes it, not at
 * construction.
 */
package aws.sdk.kotlin.services.launchwizard

import aws.sdk.kotlin.services.launchwizard.auth.LaunchWizardAuthSchemeProviderAdapter
import aws.sdk.kotlin.services.launchwizard.auth.LaunchWizardIdentityProviderConfigAdapter
import aws.sdk.kotlin.services.launchwizard.endpoints.internal.resolveEndpoint
import aws.sdk.kotlin.services.launchwizard.model.*
import aws.sdk.kotlin.services.launchwizard.serde.*
import aws.smithy.kotlin.runtime.http.operation.*

internal class DefaultLaunchWizardClient(override val config: LaunchWizardClient.Config) : LaunchWizardClient {
    // Both adapters read the same Config the client was built with. Changing the providers
    // therefore means building a new client.
    private val authSchemeResolver = LaunchWizardAuthSchemeProviderAdapter(config)
    private val identityProviderConfig = LaunchWizardIdentityProviderConfigAdapter(config)

    // This is the single path into the runtime. A new operation needs only its name string and its
    // own serializer/deserializer pair. The service name "launchwizard" and config.region are
    // supplied on every call.
    private suspend fun <I, O> execute(input: I, operationName: String, serializer: HttpSerializer.NonStreaming<I>, deserializer: HttpDeserializer.NonStreaming<O>): O =
        executeOperation(input, serializer, deserializer, operationName, { resolveEndpoint(config) }, authSchemeResolver, identityProviderConfig, "launchwizard", config.region)

    // Fresh serializer and deserializer objects are made per call. The name string is passed
    // through as operationName, so it has to match the operation the serde pair handles.
    override suspend fun createDeployment(input: CreateDeploymentRequest): CreateDeploymentResponse =
        execute(input, "CreateDeployment", CreateDeploymentOperationSerializer(), CreateDeploymentOperationDeserializer())

    override suspend fun deleteDeployment(input: DeleteDeploymentRequest): DeleteDeploymentResponse =
        execute(input, "DeleteDeployment", DeleteDeploymentOperationSerializer(), DeleteDeploymentOperationDeserializer())

    override suspend fun getDeployment(input: GetDeploymentRequest): GetDeploymentResponse =
        execute(input, "GetDeployment", GetDeploymentOperationSerializer(), GetDeploymentOperationDeserializer())

    override suspend fun getDeploymentPatternVersion(input: GetDeploymentPatternVersionRequest): GetDeploymentPatternVersionResponse =
        execute(input, "GetDeploymentPatternVersion", GetDeploymentPatternVersionOperationSerializer(), GetDeploymentPatternVersionOperationDeserializer())

    override suspend fun getWorkload(input: GetWorkloadRequest): GetWorkloadResponse =
        execute(input, "GetWorkload", GetWorkloadOperationSerializer(), GetWorkloadOperationDeserializer())

    override suspend fun listDeploymentEvents(input: ListDeploymentEventsRequest): ListDeploymentEventsResponse =
        execute(input, "ListDeploymentEvents", ListDeploymentEventsOperationSerializer(), ListDeploymentEventsOperationDeserializer())

    override suspend fun listDeployments(input: ListDeploymentsRequest): ListDeploymentsResponse =
        execute(input, "ListDeployments", ListDeploymentsOperationSerializer(), ListDeploymentsOperationDeserializer())

    override suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse =
        execute(input, "ListTagsForResource", ListTagsForResourceOperationSerializer(), ListTagsForResourceOperationDeserializer())
}
