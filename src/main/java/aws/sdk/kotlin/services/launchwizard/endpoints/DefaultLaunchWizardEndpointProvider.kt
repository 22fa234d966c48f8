/*
 * Resolves the LaunchWizard endpoint URL from endpoint parameters as an ordered rule chain. A
 * custom endpoint wins first and rejects the FIPS and dual-stack flags. Otherwise the region is
 * mapped to a partition, and the flags pick among four host forms. Each branch either returns or
 * throws.
 */
package aws.sdk.kotlin.services.launchwizard.endpoints

import aws.sdk.kotlin.services.launchwizard.endpoints.internal.partition
import aws.smithy.kotlin.runtime.businessmetrics.serviceEndpointOverride
import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException
import aws.smithy.kotlin.runtime.collections.attributesOf
import aws.smithy.kotlin.runtime.net.url.Url

public class DefaultLaunchWizardEndpointProvider : LaunchWizardEndpointProvider {
    override suspend fun resolveEndpoint(params: LaunchWizardEndpointParameters): Endpoint {
        params.endpoint?.also {
            if (params.useFips == true) throw EndpointProviderException("Invalid Configuration: FIPS and custom endpoint are not supported")
            if (params.useDualStack == true) throw EndpointProviderException("Invalid Configuration: Dualstack and custom endpoint are not supported")
            // Marks the returned endpoint with the service endpoint override attribute used for
            // business metrics.
            return Endpoint(Url.parse(it), attributes = attributesOf { serviceEndpointOverride to true })
        }
        params.region?.also {
            val partitionResult = partition(it)
            if (partitionResult != null) {
                // Both flags must be checked before either alone, or a FIPS-only branch would
                // swallow the combined case and drop the dual-stack suffix.
                if (params.useFips == true && params.useDualStack == true) {
                    if (partitionResult.supportsFIPS == true && partitionResult.supportsDualStack == true) {
                        return Endpoint(Url.parse("https://launchwizard-fips.${params.region}.${partitionResult.dualStackDnsSuffix}"))
                    } else {
                        throw EndpointProviderException("FIPS and DualStack are enabled, but this partition does not support one or both")
                    }
                } else if (params.useFips == true) {
                    if (partitionResult.supportsFIPS == true) {
                        return Endpoint(
                            Url.parse("https://launchwizard-fips.${params.region}.${partitionResult.dnsSuffix}"),
                        )
                    } else {
                        throw EndpointProviderException("FIPS is enabled but this partition does not support FIPS")
                    }
                } else if (params.useDualStack == true) {
                    if (partitionResult.supportsDualStack == true) {
                        return Endpoint(
                            Url.parse("https://launchwizard.${params.region}.${partitionResult.dualStackDnsSuffix}"),
                        )
                    } else {
                        throw EndpointProviderException("DualStack is enabled but this partition does not support DualStack")
                    }
                }
                return Endpoint(Url.parse("https://launchwizard.${params.region}.${partitionResult.dnsSuffix}"))
            }
        }
        // This is also reached when partition returns null for the region, so an unrecognized
        // region reports Missing Region too.
        throw EndpointProviderException("Invalid Configuration: Missing Region")
    }
}
