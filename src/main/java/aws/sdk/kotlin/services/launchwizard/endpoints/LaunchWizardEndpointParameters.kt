package aws.sdk.kotlin.services.launchwizard.endpoints

/**
 * Immutable once built. useDualStack and useFips are typed nullable but are never null after
 * construction. The Builder defaults both to false, so they fail only when explicitly set to null.
 */
public class LaunchWizardEndpointParameters private constructor(builder: Builder) {

    /**
     * Override the endpoint used to send this request
     */
    public val endpoint: String? = builder.endpoint

    /**
     * The AWS region used to dispatch the request.
     */
    public val region: String? = builder.region

    /**
     * When true, use the dual-stack endpoint. If the configured endpoint does not support dual-stack, dispatching the request MAY return an error.
     */
    public val useDualStack: Boolean? = requireNotNull(builder.useDualStack) { "endpoint provider parameter #useDualStack is required" }

    /**
     * When true, send this request to the FIPS-compliant regional endpoint. If the configured endpoint does not have a FIPS compliant endpoint, dispatching the request will return an error.
     */
    public val useFips: Boolean? = requireNotNull(builder.useFips) { "endpoint provider parameter #useFips is required" }

    public companion object {
        @Suppress("NAME_SHADOWING")
        public inline operator fun invoke(block: Builder.() -> Unit): LaunchWizardEndpointParameters {
            val builder = Builder().apply(block)
            return builder.build()
        }
    }

    /**
     * Compares all four fields. A null endpoint or region equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LaunchWizardEndpointParameters

        if (endpoint != other.endpoint) return false
        if (region != other.region) return false
        if (useDualStack != other.useDualStack) return false
        if (useFips != other.useFips) return false

        return true
    }

    /**
     * Standard 31-multiplier fold, with null contributing 0. On the JVM false hashes to 1237, so
     * null endpoint and region with both flags false give 31*1237 + 1237 = 39584.
     */
    override fun hashCode(): Int {
        var result = endpoint?.hashCode() ?: 0
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (useDualStack?.hashCode() ?: 0)
        result = 31 * result + (useFips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("LaunchWizardEndpointParameters(")
        append("endpoint=$endpoint,")
        append("region=$region,")
        append("useDualStack=$useDualStack,")
        append("useFips=$useFips")
        append(')')
    }

    /**
     * Returns a copy initialized from all properties of this instance.
     * @param block a [Builder] lambda expression to modify the copied builder
     * @return a `LaunchWizardEndpointParameters` initialized from this and [block]
     */
    public fun copy(block: Builder.() -> Unit = {}): LaunchWizardEndpointParameters {
        // Every field is copied before block runs, so the result differs from this instance only
        // where block assigns.
        val builder = Builder()
        builder.endpoint = endpoint
        builder.region = region
        builder.useDualStack = useDualStack
        builder.useFips = useFips
        return builder.apply(block).build()
    }

    /**
     * Mutable staging area. Only build() enforces the required flags.
     */
    public class Builder {

        /**
        * Override the endpoint used to send this request
        */
        public var endpoint: String? = null

        /**
         * The AWS region used to dispatch the request.
         */
        public var region: String? = null

        /**
         * When true, use the dual-stack endpoint. If the configured endpoint does not support dual-stack, dispatching the request MAY return an error.
         */
        public var useDualStack: Boolean? = false

        /**
         * When true, send this request to the FIPS-compliant regional endpoint. If the configured endpoint does not have a FIPS compliant endpoint, dispatching the request will return an error.
         */
        public var useFips: Boolean? = false

        /**
         * Throws IllegalArgumentException if useDualStack or useFips was set to null.
         */
        public fun build(): LaunchWizardEndpointParameters = LaunchWizardEndpointParameters(this)
    }
}
