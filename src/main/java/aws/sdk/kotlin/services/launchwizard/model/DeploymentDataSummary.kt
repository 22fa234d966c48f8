/*
 * Short form of a deployment, as listed by listDeployments. It has the same id, name, pattern,
 * workload, status and timestamp fields as DeploymentData, but no ARN, resource group,
 * specifications, tags or deletion time.
 */
package aws.sdk.kotlin.services.launchwizard.model

import java.time.Instant

class DeploymentDataSummary private constructor(builder: Builder) {
    val createdAt = builder.createdAt
    val id = builder.id
    val modifiedAt = builder.modifiedAt
    val name = builder.name
    val patternName = builder.patternName
    val status = builder.status
    val workloadName = builder.workloadName

    class Builder {
        var createdAt: Instant? = null
        var id: String? = null
        var modifiedAt: Instant? = null
        var name: String? = null
        var patternName: String? = null
        var status: DeploymentStatus? = null
        var workloadName: String? = null

        internal fun build(): DeploymentDataSummary = DeploymentDataSummary(this)
    }
}
