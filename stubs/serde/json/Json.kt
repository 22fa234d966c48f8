// Stand-in for the runtime package aws.smithy.kotlin.runtime.serde.json.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.*
import kotlin.math.roundToLong
import kotlinx.serialization.json.*
import java.time.Instant

class JsonSerialName(val name: String) : FieldTrait

private val SdkFieldDescriptor.serialName get() = (trait as JsonSerialName).name

/** Builds a JSON tree: each open object or array is a frame, added to its parent when it closes. */
class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private class Frame(val key: String?, val isList: Boolean) {
        val items = mutableListOf<Pair<String?, JsonElement>>()
    }

    private val frames = ArrayDeque<Frame>()
    private var root: JsonElement = JsonNull

    private fun add(key: String?, value: JsonElement) {
        frames.lastOrNull()?.items?.add(key to value) ?: run { root = value }
    }

    private fun open(key: String?, isList: Boolean) = frames.addLast(Frame(key, isList))

    private fun close() {
        val frame = frames.removeLast()
        add(frame.key, if (frame.isList) JsonArray(frame.items.map { it.second }) else JsonObject(frame.items.associate { it.first!! to it.second }))
    }

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { open(null, false) }
    override fun field(descriptor: SdkFieldDescriptor, value: String) = add(descriptor.serialName, JsonPrimitive(value))
    override fun field(descriptor: SdkFieldDescriptor, value: Int) = add(descriptor.serialName, JsonPrimitive(value))
    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) = add(descriptor.serialName, JsonPrimitive(value))
    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        open(descriptor.serialName, false)
        block()
        close()
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        open(descriptor.serialName, true)
        block()
        close()
    }

    override fun endStruct() = close()
    override fun entry(key: String, value: String) = add(key, JsonPrimitive(value))
    override fun serializeString(value: String) = add(null, JsonPrimitive(value))
    override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)

    fun toByteArray(): ByteArray = root.toString().encodeToByteArray()
}

/**
 * Walks a parsed JSON tree. [next] is the value the next read takes; each open object or array is an
 * iterator of (key, value) pairs that findNextFieldIndex, hasNextElement and hasNextEntry advance.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer, FieldIterator, ElementIterator, MapIterator {
    private class Frame(val entries: Iterator<Pair<String, JsonElement>>, val fields: List<SdkFieldDescriptor>)

    /**
     * Parses the whole payload up front, so malformed JSON fails here with a kotlinx.serialization
     * exception, where the runtime's streaming deserializer throws DeserializationException.
     */
    private var next: JsonElement = Json.parseToJsonElement(payload.decodeToString())
    private var nextKey = ""
    private val frames = ArrayDeque<Frame>()

    private fun open(entries: List<Pair<String, JsonElement>>, fields: List<SdkFieldDescriptor> = emptyList()) = apply {
        frames.addLast(Frame(entries.iterator(), fields))
    }

    private fun advance(skipNulls: Boolean = false): Boolean {
        val frame = frames.last()
        while (frame.entries.hasNext()) {
            val (key, value) = frame.entries.next()
            if (skipNulls && value is JsonNull) continue
            nextKey = key
            next = value
            return true
        }
        frames.removeLast()
        return false
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator = open(next.jsonObject.toList(), descriptor.fields)
    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator = open(next.jsonArray.map { "" to it })
    override fun deserializeMap(descriptor: SdkFieldDescriptor): MapIterator = open(next.jsonObject.toList())

    override fun findNextFieldIndex(): Int? {
        val fields = frames.last().fields
        if (!advance(skipNulls = true)) return null
        return fields.firstOrNull { it.serialName == nextKey }?.index ?: -1
    }

    override fun skipValue() {} // the next advance moves past the value
    override fun hasNextElement(): Boolean = advance()
    override fun nextHasValue(): Boolean = next !is JsonNull
    override fun hasNextEntry(): Boolean = advance(skipNulls = true)
    override fun key(): String = nextKey
    override fun deserializeString(): String = next.jsonPrimitive.content
    override fun deserializeTimestamp(): Instant = Instant.ofEpochMilli((next.jsonPrimitive.double * 1000).roundToLong())
}
