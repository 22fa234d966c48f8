/*
 * Endpoint provider contract specialized to LaunchWizard endpoint parameters.
 */
package aws.sdk.kotlin.services.launchwizard.endpoints

import aws.smithy.kotlin.runtime.client.endpoints.EndpointProvider

public interface LaunchWizardEndpointProvider : EndpointProvider<LaunchWizardEndpointParameters>
