/*
 * Supplies the identity provider for an auth scheme. Only the SigV4 scheme id maps to the client's
 * credentials provider, and any other id fails with IllegalStateException via error.
 */
package aws.sdk.kotlin.services.launchwizard.auth

import aws.sdk.kotlin.services.launchwizard.LaunchWizardClient
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig

internal class LaunchWizardIdentityProviderConfigAdapter(private val config: LaunchWizardClient.Config) : IdentityProviderConfig {
    override fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider = when (schemeId.id) {
        "aws.auth#sigv4" -> config.credentialsProvider
        else -> error("auth scheme $schemeId not configured for client")
    }
}
