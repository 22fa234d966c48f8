// Stand-in for the runtime package aws.smithy.kotlin.runtime.client.
package aws.smithy.kotlin.runtime.client

import aws.smithy.kotlin.runtime.collections.AttributeKey

object SdkClientOption {
    val OperationName = AttributeKey<String>("OperationName")
}
