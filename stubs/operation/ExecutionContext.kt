// Stand-in for the runtime package aws.smithy.kotlin.runtime.operation.
package aws.smithy.kotlin.runtime.operation

import aws.smithy.kotlin.runtime.collections.Attributes

class ExecutionContext : Attributes()
