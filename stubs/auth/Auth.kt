// Stand-in for the runtime package aws.smithy.kotlin.runtime.auth.
package aws.smithy.kotlin.runtime.auth

@JvmInline
value class AuthSchemeId(val id: String)

class AuthOption(val schemeId: AuthSchemeId)

interface AuthSchemeProvider<T> {
    suspend fun resolveAuthScheme(params: T): List<AuthOption>
}
