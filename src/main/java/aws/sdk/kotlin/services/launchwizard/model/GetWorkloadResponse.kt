/*
 * Holds the nullable WorkloadData from getWorkload; correctErrors returns the builder as it is.
 */
package aws.sdk.kotlin.services.launchwizard.model

class GetWorkloadResponse private constructor(builder: Builder) {
    val workload = builder.workload

    class Builder {
        var workload: WorkloadData? = null

        internal fun build(): GetWorkloadResponse = GetWorkloadResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
