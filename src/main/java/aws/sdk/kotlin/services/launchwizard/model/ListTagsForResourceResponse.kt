/*
 * The nullable tag map for the requested resource; correctErrors makes no changes to it.
 */
package aws.sdk.kotlin.services.launchwizard.model

class ListTagsForResourceResponse private constructor(builder: Builder) {
    val tags = builder.tags

    class Builder {
        var tags: Map<String, String>? = null

        internal fun build(): ListTagsForResourceResponse = ListTagsForResourceResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
