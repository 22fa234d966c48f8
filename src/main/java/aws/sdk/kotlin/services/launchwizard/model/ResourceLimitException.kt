/*
 * Service error carrying only a message. Its deserializer is registered for CreateDeployment
 * failures under this name.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ResourceLimitException private constructor(builder: Builder) : LaunchWizardException(builder.message) {
    class Builder {
        var message: String? = null

        internal fun build(): ResourceLimitException = ResourceLimitException(this)

        internal fun correctErrors(): Builder = this
    }
}
