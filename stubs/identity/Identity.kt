// Stand-in for the runtime package aws.smithy.kotlin.runtime.identity.
package aws.smithy.kotlin.runtime.identity

import aws.smithy.kotlin.runtime.auth.AuthSchemeId

interface IdentityProvider {
    suspend fun resolve(): Credentials
}

interface IdentityProviderConfig {
    fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider
}

/**
 * Serves as its own provider here; the runtime's Credentials is only an identity.
 */
class Credentials(val accessKeyId: String, val secretAccessKey: String) : IdentityProvider {
    override suspend fun resolve(): Credentials = this
}
