/*
 * Describes a constraint that names a service principal. It is built only inside the module
 * through its internal Builder.
 */
package aws.sdk.kotlin.services.launchwizard.model

class DelegatedAdminConstraint private constructor(builder: Builder) {
    val servicePrincipal = builder.servicePrincipal

    class Builder {
        var servicePrincipal: String? = null

        internal fun build(): DelegatedAdminConstraint = DelegatedAdminConstraint(this)

        /**
         * Replaces a missing servicePrincipal with an empty string, so a built object never holds
         * null there.
         */
        internal fun correctErrors(): Builder {
            if (servicePrincipal == null) servicePrincipal = ""
            return this
        }
    }
}
