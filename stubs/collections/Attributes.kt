// Stand-in for the runtime package aws.smithy.kotlin.runtime.collections.
package aws.smithy.kotlin.runtime.collections

class AttributeKey<T : Any>(val name: String)

open class Attributes {
    internal val values = mutableMapOf<AttributeKey<*>, Any>()

    operator fun <T : Any> set(key: AttributeKey<T>, value: T) {
        values[key] = value
    }
}

@Suppress("UNCHECKED_CAST")
operator fun <T : Any> Attributes.get(key: AttributeKey<T>): T = checkNotNull(values[key]) { "no attribute ${key.name}" } as T

class AttributesBuilder : Attributes() {
    infix fun <T : Any> AttributeKey<T>.to(value: T) = set(this, value)
}

fun attributesOf(block: AttributesBuilder.() -> Unit): Attributes = AttributesBuilder().apply(block)
