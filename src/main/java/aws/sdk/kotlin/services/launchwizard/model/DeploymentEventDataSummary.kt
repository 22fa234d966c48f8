/*
 * One event of a deployment, as listed by listDeploymentEvents. Its status uses EventStatus rather
 * than DeploymentStatus, and metadata is a plain string map. Every field is nullable.
 */
package aws.sdk.kotlin.services.launchwizard.model

import java.time.Instant

class DeploymentEventDataSummary private constructor(builder: Builder) {
    val description = builder.description
    val metadata = builder.metadata
    val name = builder.name
    val status = builder.status
    val statusReason = builder.statusReason
    /**
     * An Instant, which the example prints with its default ISO-8601 toString.
     */
    val timestamp = builder.timestamp

    class Builder {
        var description: String? = null
        var metadata: Map<String, String>? = null
        var name: String? = null
        var status: EventStatus? = null
        var statusReason: String? = null
        var timestamp: Instant? = null

        internal fun build(): DeploymentEventDataSummary = DeploymentEventDataSummary(this)
    }
}
