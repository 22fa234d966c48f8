/*
 * Declares the client contract of eight suspending operations and the immutable Config they run
 * with. Callers go through the companion invoke, which runs their block on a new Config.Builder,
 * freezes it into a Config and wraps that in DefaultLaunchWizardClient. Config fills gaps when it
 * is built: a missing endpoint provider or auth scheme provider becomes the default one, and a
 * missing credentials provider stops construction.
 */
package aws.sdk.kotlin.services.launchwizard

import aws.sdk.kotlin.services.launchwizard.auth.DefaultLaunchWizardAuthSchemeProvider
import aws.sdk.kotlin.services.launchwizard.auth.LaunchWizardAuthSchemeProvider
import aws.sdk.kotlin.services.launchwizard.endpoints.DefaultLaunchWizardEndpointProvider
import aws.sdk.kotlin.services.launchwizard.endpoints.LaunchWizardEndpointProvider
import aws.sdk.kotlin.services.launchwizard.model.*
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.identity.IdentityProvider

/**
 * A client for the LaunchWizard service. Built with `LaunchWizardClient { region = ...; credentialsProvider = ... }`.
 */
interface LaunchWizardClient {
    val config: Config

    suspend fun createDeployment(input: CreateDeploymentRequest): CreateDeploymentResponse

    suspend fun deleteDeployment(input: DeleteDeploymentRequest): DeleteDeploymentResponse

    suspend fun getDeployment(input: GetDeploymentRequest): GetDeploymentResponse

    suspend fun getDeploymentPatternVersion(input: GetDeploymentPatternVersionRequest): GetDeploymentPatternVersionResponse

    suspend fun getWorkload(input: GetWorkloadRequest): GetWorkloadResponse

    suspend fun listDeploymentEvents(input: ListDeploymentEventsRequest): ListDeploymentEventsResponse

    suspend fun listDeployments(input: ListDeploymentsRequest): ListDeploymentsResponse

    suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse

    companion object {
        /**
         * Builder.build is internal, so this is the public way to obtain a configured client. The
         * IllegalArgumentException for a missing credentialsProvider surfaces here.
         */
        operator fun invoke(block: Config.Builder.() -> Unit): LaunchWizardClient =
            DefaultLaunchWizardClient(Config.Builder().apply(block).build())
    }

    /**
     * The private constructor means a Config exists only after the builder's values have passed
     * the checks below.
     */
    class Config private constructor(builder: Builder) {
        val region: String? = builder.region
        val endpointUrl: String? = builder.endpointUrl
        /**
         * useFips and useDualStack default to false and are only forwarded to endpoint resolution.
         */
        val useFips: Boolean = builder.useFips
        val useDualStack: Boolean = builder.useDualStack
        val endpointProvider: LaunchWizardEndpointProvider = builder.endpointProvider ?: DefaultLaunchWizardEndpointProvider()
        val authSchemePreference: List<AuthSchemeId>? = builder.authSchemePreference
        /**
         * authSchemePreference is declared above, so it is already initialized when this default
         * reads it. A preference set alongside a custom authSchemeProvider is not passed to that
         * provider here.
         */
        val authSchemeProvider: LaunchWizardAuthSchemeProvider =
            builder.authSchemeProvider ?: DefaultLaunchWizardAuthSchemeProvider(authSchemePreference = authSchemePreference)
        /**
         * requireNotNull throws IllegalArgumentException, so no client can be built without
         * credentials.
         */
        val credentialsProvider: IdentityProvider = requireNotNull(builder.credentialsProvider) { "credentialsProvider is required" }

        /**
         * Config copies each field at build time, so reassigning a builder field afterwards leaves
         * an existing Config unchanged.
         */
        class Builder {
            var region: String? = null
            var endpointUrl: String? = null
            var useFips: Boolean = false
            var useDualStack: Boolean = false
            var endpointProvider: LaunchWizardEndpointProvider? = null
            var authSchemePreference: List<AuthSchemeId>? = null
            var authSchemeProvider: LaunchWizardAuthSchemeProvider? = null
            var credentialsProvider: IdentityProvider? = null

            internal fun build(): Config = Config(this)
        }
    }
}
