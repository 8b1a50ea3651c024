package app.dns

import java.io.IOException
import java.net.UnknownHostException
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * DNS messages in their wire format (RFC 1035), as DNS over HTTPS carries them (RFC 8484): a query for one name and
 * record type, and the data of the answer records of that type.
 */
object DnsMessage {
    private const val CLASS_IN = 1

    fun encodeQuery(name: String, type: Int): ByteString {
        val buffer = Buffer()
            .writeShort(0) // id 0, so that HTTP caches can share answers (RFC 8484 4.1)
            .writeShort(0x0100) // a standard query, recursion desired
            .writeShort(1).writeShort(0).writeShort(0).writeShort(0)
        for (label in name.trimEnd('.').split('.')) {
            val bytes = label.encodeUtf8()
            if (bytes.size !in 1..63) throw IOException("Bad label in $name")
            buffer.writeByte(bytes.size).write(bytes)
        }
        return buffer.writeByte(0).writeShort(type).writeShort(CLASS_IN).readByteString()
    }

    /** The data of each answer record of [type] in [data], the answer to a query for [hostname]. */
    @Throws(IOException::class)
    fun decodeAnswers(hostname: String, data: ByteString, type: Int): List<ByteArray> {
        val buffer = Buffer().write(data)
        buffer.readShort() // id
        val responseCode = buffer.readShort().toInt() and 0xf
        if (responseCode == 3) throw UnknownHostException("$hostname: no such name")
        if (responseCode != 0) throw IOException("$hostname: DNS error $responseCode")
        val questions = buffer.readShort().toInt() and 0xffff
        val answers = buffer.readShort().toInt() and 0xffff
        buffer.skip(4) // authority and additional counts: not read
        repeat(questions) {
            skipName(buffer)
            buffer.skip(4) // type and class
        }
        val result = ArrayList<ByteArray>()
        repeat(answers) {
            skipName(buffer)
            val recordType = buffer.readShort().toInt() and 0xffff
            buffer.skip(6) // class and time to live
            val length = buffer.readShort().toInt() and 0xffff
            val record = buffer.readByteArray(length.toLong())
            if (recordType == type) result += record
        }
        return result
    }

    // A name is a run of labels ending in an empty one, or in a pointer to a name met before (two bytes, 11 in the top bits).
    private fun skipName(buffer: Buffer) {
        while (true) {
            val length = buffer.readByte().toInt() and 0xff
            when {
                length == 0 -> return
                length and 0xc0 == 0xc0 -> return buffer.skip(1)
                else -> buffer.skip(length.toLong())
            }
        }
    }
}
