/*
 * Reads one JSON object into a DeploymentPatternVersionDataSummary, whose five members are all
 * plain strings. The descriptors are registered with OBJ_DESCRIPTOR so that deserializeStruct can
 * report each key as a descriptor index. The when routes that index to the matching builder
 * property, and the object ends when the index comes back null.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.DeploymentPatternVersionDataSummary
import aws.smithy.kotlin.runtime.serde.*
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDeploymentPatternVersionDataSummaryDocument(deserializer: Deserializer): DeploymentPatternVersionDataSummary {
    val builder = DeploymentPatternVersionDataSummary.Builder()
    val DEPLOYMENTPATTERNNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentPatternName"))
    val DEPLOYMENTPATTERNVERSIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentPatternVersionName"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DOCUMENTATIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("documentationUrl"))
    val WORKLOADNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workloadName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTPATTERNNAME_DESCRIPTOR)
        field(DEPLOYMENTPATTERNVERSIONNAME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DOCUMENTATIONURL_DESCRIPTOR)
        field(WORKLOADNAME_DESCRIPTOR)
    }

    // Example: {"workloadName":"w","extra":[1,2]} sets workloadName to "w", skips the array under
    // extra through the else branch, then gets null and leaves the loop.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                DEPLOYMENTPATTERNNAME_DESCRIPTOR.index -> builder.deploymentPatternName = deserializeString()
                DEPLOYMENTPATTERNVERSIONNAME_DESCRIPTOR.index -> builder.deploymentPatternVersionName = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DOCUMENTATIONURL_DESCRIPTOR.index -> builder.documentationUrl = deserializeString()
                // Each string is stored as read, with no check on the form of documentationUrl or
                // any other member.
                WORKLOADNAME_DESCRIPTOR.index -> builder.workloadName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
