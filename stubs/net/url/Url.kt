// Stand-in for the runtime package aws.smithy.kotlin.runtime.net.url.
package aws.smithy.kotlin.runtime.net.url

import java.net.URI

class Url private constructor(val uri: URI) {
    companion object {
        fun parse(text: String): Url = Url(URI(text))
    }
}

/** Percent-encodes the UTF-8 bytes of [text], keeping the unreserved characters and those in [safe]. */
fun percentEncode(text: String, safe: String = ""): String = buildString {
    for (byte in text.encodeToByteArray()) {
        val char = byte.toInt().toChar()
        if (char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9' || char in "-_.~$safe") append(char) else append("%%%02X".format(byte))
    }
}
