/*
 * Turns a CreateDeploymentRequest into a POST request to /createDeployment with a JSON body.
 * serialize builds the request and gets its body bytes from
 * serializeCreateDeploymentOperationBody. That function declares one field descriptor per JSON
 * member and registers them all in an object descriptor. It then writes each non-null request
 * property under its JSON name.
 */
package aws.sdk.kotlin.services.launchwizard.serde

import aws.sdk.kotlin.services.launchwizard.model.CreateDeploymentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateDeploymentOperationSerializer : HttpSerializer.NonStreaming<CreateDeploymentRequest> {
    override fun serialize(context: ExecutionContext, input: CreateDeploymentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/createDeployment"
        builder.body = HttpBody.fromBytes(serializeCreateDeploymentOperationBody(context, input))
        // Content-Type is added only when the body is not Empty, and setMissing leaves any
        // Content-Type value already on the builder unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeCreateDeploymentOperationBody(context: ExecutionContext, input: CreateDeploymentRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and their JSON names decide the member names
    // written to the body.
    val DEPLOYMENTPATTERNNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentPatternName")) 
    val DRYRUN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("dryRun")) 
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name")) 
    val SPECIFICATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("specifications")) 
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags")) 
    val WORKLOADNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workloadName")) 
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
 field(DEPLOYMENTPATTERNNAME_DESCRIPTOR) 
 field(DRYRUN_DESCRIPTOR) 
 field(NAME_DESCRIPTOR) 
 field(SPECIFICATIONS_DESCRIPTOR) 
 field(TAGS_DESCRIPTOR) 
 field(WORKLOADNAME_DESCRIPTOR) 
}
    // Null properties are skipped rather than written as JSON null, so a request with only name
    // set yields an object holding just the "name" member.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.deploymentPatternName?.let { field(DEPLOYMENTPATTERNNAME_DESCRIPTOR, it) }
        input.dryRun?.let { field(DRYRUN_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // A non-null map is written entry by entry in its iteration order, so an empty map still
        // produces the member as an empty JSON object.
        if (input.specifications != null) {
            mapField(SPECIFICATIONS_DESCRIPTOR) {
                input.specifications.forEach { (key, value) -> entry(key, value) }
            }
        }
        // Tags follow the same rule as specifications: the member appears only when the map is
        // non-null.
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                input.tags.forEach { (key, value) -> entry(key, value) }
            }
        }
        input.workloadName?.let { field(WORKLOADNAME_DESCRIPTOR, it) }
    }
    // The bytes are taken only after serializeStruct returns, once the object is closed.
    return serializer.toByteArray()
}
