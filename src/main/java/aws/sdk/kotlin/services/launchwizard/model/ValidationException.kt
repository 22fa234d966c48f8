/*
 * Service error carrying only a message. Its deserializer is registered for CreateDeployment
 * failures under this name.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ValidationException private constructor(builder: Builder) : LaunchWizardException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): ValidationException = ValidationException(this)

        internal fun correctErrors(): Builder = this
    }
}
