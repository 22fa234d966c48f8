/*
 * Holds the operation name that the auth scheme provider keys on. Instances are built only through
 * the nested Builder, reached via the companion invoke, toBuilder or copy. Construction throws
 * IllegalArgumentException when operationName was left null, so every instance carries a non-null
 * name. Equality, hashing and toString use just that name.
 */
package aws.sdk.kotlin.services.launchwizard.auth

public class LaunchWizardAuthSchemeParameters private constructor(builder: Builder) {
    /**
     * The name of the operation being invoked.
     */
    public val operationName: String = requireNotNull(builder.operationName) { "operationName is a required auth scheme parameter" }

    public companion object {
        @Suppress("NAME_SHADOWING")
        public inline operator fun invoke(block: Builder.() -> Unit): LaunchWizardAuthSchemeParameters {
            val builder = Builder().apply(block)
            return builder.build()
        }
    }

    public fun toBuilder(): Builder = Builder().apply {
        this.operationName = this@LaunchWizardAuthSchemeParameters.operationName
    }

    public class Builder {
        public var operationName: String? = null

        /**
         * PublishedApi lets the public inline invoke call this internal function from inlined call
         * sites outside the module.
         */
        @PublishedApi
        internal fun build(): LaunchWizardAuthSchemeParameters = LaunchWizardAuthSchemeParameters(this)
    }

    override fun toString(): String = buildString {
        append("LaunchWizardAuthSchemeParameters(")
        append("operationName=$operationName")
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LaunchWizardAuthSchemeParameters

        if (operationName != other.operationName) return false

        return true
    }

    override fun hashCode(): Int = operationName.hashCode()

    /**
     * Returns a copy initialized from all properties of this instance.
     * @param block a [Builder] lambda expression to modify the copied builder
     * @return a `LaunchWizardAuthSchemeParameters` initialized from this and [block]
     */
    public fun copy(block: Builder.() -> Unit = {}): LaunchWizardAuthSchemeParameters {
        val existing = this
        return Builder().apply {
            this.operationName = existing.operationName
            // The block runs after the existing name is copied in, so any operationName it sets
            // replaces the copied one.
            block(this)
        }.build()
    }
}
