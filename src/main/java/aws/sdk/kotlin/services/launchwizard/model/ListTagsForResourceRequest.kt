/*
 * Asks for the tags of one resource by ARN. The example takes that ARN from the DeploymentData
 * returned by getDeployment.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ListTagsForResourceRequest private constructor(builder: Builder) {
    val resourceArn = builder.resourceArn

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListTagsForResourceRequest = Builder().apply(block).build()
    }

    class Builder {
        var resourceArn: String? = null

        internal fun build(): ListTagsForResourceRequest = ListTagsForResourceRequest(this)
    }
}
