/*
 * Checks the DNS-over-HTTPS client against an HTTP server running in the same process. The server
 * reads the posted DNS message, keeps its id, and compares its question with the client's own
 * encoding of the expected TLSA question. A match gets one TLSA answer; any other question gets a
 * name error. Each test calls serve before querying, which registers the handler and starts the
 * server, and stop shuts the server down after each test.
 */
package com.opera.cryptobrowser

import app.dns.DnsMessage
import app.dns.DohClient
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.UnknownHostException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okio.Buffer
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** DNS over HTTPS: the TLSA records of a Handshake name asked of a resolver (here one on this machine), and its answers read. */
class DnsOverHttpsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The record data the handler returns. The first test expects its leading bytes back as usage,
     * selector and matching type, and the rest as the record's data.
     */
    private val tlsa = "0301011a2b3c4d".decodeHex()

    /** Answers a query for [name] with one TLSA record (its name a pointer back to the question), else "no such name". */
    private fun serve(name: String) {
        server.createContext("/dns-query") { exchange ->
            val query = Buffer().write(exchange.requestBody.readBytes())
            // The client's query id is echoed as the reply's first field so the client can pair
            // the reply with its query.
            val id = query.readShort()
            // Skips the rest of the 12-byte DNS header: the flags and the four section counts.
            // Everything after that is taken as the question, so a query carrying extra sections
            // would never match.
            query.skip(10)
            val question = query.readByteString()
            // The question exactly as the client encodes it for type 52 (TLSA): the client's
            // encoded query with the same 12-byte header cut off.
            val asked = DnsMessage.encodeQuery(name, 52).substring(12)
            // Flags 0x8180 mark a response with recursion desired and available and no error.
            // Flags 0x8183 set response code 3, a name error. The header then counts one question
            // and one or zero answers.
            val answer = Buffer().writeShort(id.toInt()).writeShort(if (question == asked) 0x8180 else 0x8183)
                .writeShort(1).writeShort(if (question == asked) 1 else 0).writeShort(0).writeShort(0).write(question)
            // 0xc00c is a compression pointer to offset 12, where the echoed question name starts.
            // It is followed by type 52, class 1, a 300-second TTL, the data length and the data.
            if (question == asked) answer.writeShort(0xc00c).writeShort(52).writeShort(1).writeInt(300).writeShort(tlsa.size).write(tlsa)
            val bytes = answer.readByteArray()
            exchange.responseHeaders.add("Content-Type", "application/dns-message")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    private val endpoint get() = "http://127.0.0.1:${server.address.port}/dns-query".toHttpUrl()

    @After
    fun stop() = server.stop(0)

    @Test
    fun tlsaRecordsOfANameAreReadFromTheAnswer() {
        serve("_443._tcp.site.hns")
        // The client has to build _443._tcp.site.hns from the port and the host so that the two
        // questions match. Otherwise the handler answers with a name error and nothing is
        // returned.
        val record = DohClient(OkHttpClient(), true).queryTlsaRecords(endpoint, "site.hns", 443).single()
        assertEquals(listOf(3, 1, 1), listOf(record.certUsage, record.selector, record.matchingType))
        assertEquals("1a2b3c4d", record.data.toByteString().hex())
    }

    @Test
    fun anUnknownNameIsUnknownToTheClient() {
        serve("_443._tcp.site.hns")
        assertThrows(UnknownHostException::class.java) {
            // The question for other.hns differs from the served one, so the reply carries
            // response code 3.
            DohClient(OkHttpClient(), true).queryTlsaRecords(endpoint, "other.hns", 443)
        }
    }
}
