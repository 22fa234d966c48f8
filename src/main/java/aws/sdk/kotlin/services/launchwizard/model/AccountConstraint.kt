/*
 * A closed union of account constraints: one of two wrapped kinds, or SdkUnknown, which carries no
 * data.
 */
package aws.sdk.kotlin.services.launchwizard.model

sealed class AccountConstraint {
    class DelegatedAdmin(val value: DelegatedAdminConstraint) : AccountConstraint()
    class ManagementAccount(val value: ManagementAccountConstraint) : AccountConstraint()
    object SdkUnknown : AccountConstraint()
}
