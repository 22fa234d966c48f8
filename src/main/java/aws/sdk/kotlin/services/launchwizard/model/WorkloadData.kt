/*
 * Description of a workload from getWorkload: display text, URLs, a WorkloadStatus with its
 * message, and a list of AccountConstraint values. Every field is nullable.
 */
package aws.sdk.kotlin.services.launchwizard.model

class WorkloadData private constructor(builder: Builder) {
    /**
     * The list may mix DelegatedAdmin, ManagementAccount and SdkUnknown entries. When it is
     * missing, the example's accountConstraints?.size prints null.
     */
    val accountConstraints = builder.accountConstraints
    val description = builder.description
    val displayName = builder.displayName
    val documentationUrl = builder.documentationUrl
    val iconUrl = builder.iconUrl
    val status = builder.status
    val statusMessage = builder.statusMessage
    val workloadName = builder.workloadName

    class Builder {
        var accountConstraints: List<AccountConstraint>? = null
        var description: String? = null
        var displayName: String? = null
        var documentationUrl: String? = null
        var iconUrl: String? = null
        var status: WorkloadStatus? = null
        var statusMessage: String? = null
        var workloadName: String? = null

        internal fun build(): WorkloadData = WorkloadData(this)
    }
}
