/*
 * Common base of the service's error types; both message and cause default to null.
 */
package aws.sdk.kotlin.services.launchwizard.model

import aws.smithy.kotlin.runtime.awsprotocol.ServiceException

open class LaunchWizardException(message: String? = null, cause: Throwable? = null) : ServiceException(message, cause)
