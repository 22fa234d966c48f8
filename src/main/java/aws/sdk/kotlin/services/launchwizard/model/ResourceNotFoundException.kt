/*
 * Service error carrying only a message. throwCreateDeploymentError maps this exact name to its
 * deserializer.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ResourceNotFoundException private constructor(builder: Builder) : LaunchWizardException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): ResourceNotFoundException = ResourceNotFoundException(this)

        internal fun correctErrors(): Builder = this
    }
}
