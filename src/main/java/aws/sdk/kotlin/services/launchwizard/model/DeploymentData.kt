/*
 * Full record of one deployment as returned by getDeployment. Timestamps are java.time.Instant
 * values, and specifications and tags are string maps. Every field is nullable and copied from the
 * Builder once at construction. The only Builder.build is internal, so instances are created
 * inside the module.
 */
package aws.sdk.kotlin.services.launchwizard.model

import java.time.Instant

class DeploymentData private constructor(builder: Builder) {
    val createdAt = builder.createdAt
    val deletedAt = builder.deletedAt
    /**
     * The example passes this value to listTagsForResource, so a null here becomes a null
     * resourceArn there.
     */
    val deploymentArn = builder.deploymentArn
    val id = builder.id
    val modifiedAt = builder.modifiedAt
    val name = builder.name
    val patternName = builder.patternName
    val resourceGroup = builder.resourceGroup
    val specifications = builder.specifications
    /**
     * A status string outside the known set arrives as DeploymentStatus.SdkUnknown, not as null.
     */
    val status = builder.status
    val tags = builder.tags
    val workloadName = builder.workloadName

    class Builder {
        var createdAt: Instant? = null
        var deletedAt: Instant? = null
        var deploymentArn: String? = null
        var id: String? = null
        var modifiedAt: Instant? = null
        var name: String? = null
        var patternName: String? = null
        var resourceGroup: String? = null
        var specifications: Map<String, String>? = null
        var status: DeploymentStatus? = null
        var tags: Map<String, String>? = null
        var workloadName: String? = null

        internal fun build(): DeploymentData = DeploymentData(this)
    }
}
