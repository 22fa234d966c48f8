// Stand-in for the runtime package aws.smithy.kotlin.runtime.businessmetrics.
package aws.smithy.kotlin.runtime.businessmetrics

import aws.smithy.kotlin.runtime.collections.AttributeKey

val serviceEndpointOverride = AttributeKey<Boolean>("serviceEndpointOverride")
