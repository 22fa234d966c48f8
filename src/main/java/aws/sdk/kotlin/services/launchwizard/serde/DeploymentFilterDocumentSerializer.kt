/*
 * Writes a DeploymentFilter as a JSON object with a name and a list of string values, leaving out
 * each member that is null.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DeploymentFilter
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeDeploymentFilterDocument(serializer: Serializer, input: DeploymentFilter) {
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("name"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("values"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Name is written as the enum's value string, not its Kotlin name.
        input.name?.let { field(NAME_DESCRIPTOR, it.value) }
        // An empty values list still writes "values":[]; only null omits the key.
        if (input.values != null) {
            listField(VALUES_DESCRIPTOR) {
                for (el0 in input.values) serializeString(el0)
            }
        }
    }
}
