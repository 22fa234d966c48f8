/*
 * Service error that passes only its builder's message up to LaunchWizardException. Its
 * deserializer is registered under this name in throwCreateDeploymentError.
 */
package aws.sdk.kotlin.services.launchwizard.model

class InternalServerException private constructor(builder: Builder) : LaunchWizardException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): InternalServerException = InternalServerException(this)

        internal fun correctErrors(): Builder = this
    }
}
