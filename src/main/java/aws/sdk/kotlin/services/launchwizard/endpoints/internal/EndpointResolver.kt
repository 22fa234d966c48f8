/*
 * Turns a client Config into endpoint parameters and asks the configured provider to resolve them.
 * DefaultLaunchWizardClient hands this function to the runtime for every operation.
 */
package aws.sdk.kotlin.services.launchwizard.endpoints.internal

import aws.sdk.kotlin.services.launchwizard.LaunchWizardClient
import aws.sdk.kotlin.services.launchwizard.endpoints.LaunchWizardEndpointParameters
import aws.smithy.kotlin.runtime.client.endpoints.Endpoint

/** Asks the configured endpoint provider for the endpoint of the client's settings. */
internal suspend fun resolveEndpoint(config: LaunchWizardClient.Config): Endpoint =
    config.endpointProvider.resolveEndpoint(
        LaunchWizardEndpointParameters {
            region = config.region
            // A null region or endpointUrl is passed through as null; interpreting it is left to
            // the provider.
            endpoint = config.endpointUrl
            useFips = config.useFips
            useDualStack = config.useDualStack
        },
    )
