/*
 * A model with no fields, wrapped by AccountConstraint.ManagementAccount and built only inside the
 * module.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ManagementAccountConstraint private constructor(builder: Builder) {
    class Builder {
        internal fun build(): ManagementAccountConstraint = ManagementAccountConstraint(this)
    }
}
