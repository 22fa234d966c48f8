/*
 * Picks the ordered auth options for a LaunchWizard operation. A per-operation override map is
 * checked first, with a SigV4-only default as the fallback. An optional caller preference list
 * then reorders the result.
 */
package aws.sdk.kotlin.services.launchwizard.auth

import aws.sdk.kotlin.services.launchwizard.endpoints.LaunchWizardEndpointProvider
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.auth.reprioritizeAuthOptions
import aws.smithy.kotlin.runtime.http.auth.sigV4

internal class DefaultLaunchWizardAuthSchemeProvider(
    private val endpointProvider: LaunchWizardEndpointProvider? = null,
    private val authSchemePreference: List<AuthSchemeId>? = null,
) : LaunchWizardAuthSchemeProvider {
    private val operationOverrides: Map<String, List<AuthOption>> = mapOf()

    private val serviceDefaults: List<AuthOption> = listOf(
        sigV4(),
    )

    override suspend fun resolveAuthScheme(params: LaunchWizardAuthSchemeParameters): List<AuthOption> {
        // The override map is empty, so every operation name resolves to serviceDefaults here.
        val modeledAuthOptions = operationOverrides[params.operationName]
            ?: serviceDefaults

        // Always return a value, even if just the list of defaults
        return authSchemePreference?.let { reprioritizeAuthOptions(it, modeledAuthOptions) }
            ?: modeledAuthOptions
    }
}
