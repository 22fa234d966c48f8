/*
 * Names the workload for getWorkload. The caller's block runs on a new Builder before the internal
 * build.
 */
package aws.sdk.kotlin.services.launchwizard.model

class GetWorkloadRequest private constructor(builder: Builder) {
    val workloadName = builder.workloadName

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetWorkloadRequest = Builder().apply(block).build()
    }

    class Builder {
        var workloadName: String? = null

        internal fun build(): GetWorkloadRequest = GetWorkloadRequest(this)
    }
}
