/*
 * Queries a DNS-over-HTTPS server for the TLSA records of a host and port, and turns each answer
 * into a validated TlsaRecord. queryTlsaRecords builds the request through buildRequest and runs
 * it synchronously on the injected OkHttpClient. It then checks the status and size before handing
 * the body to DnsMessage for decoding.
 */
package app.dns

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class DohClient(private val client: OkHttpClient, private val useWireFormat: Boolean) {
    /**
     * With useWireFormat the raw query is POSTed as the body; otherwise it is sent in a GET as an
     * unpadded base64url value in the dns query parameter.
     */
    private fun buildRequest(dnsServer: HttpUrl, name: String, type: Int): Request {
        val requestBuilder = Request.Builder()
            .header("Accept", MEDIA_TYPE.toString())
        val rawDnsQuery = DnsMessage.encodeQuery(name, type)
        if (useWireFormat) {
            requestBuilder.url(dnsServer).post(rawDnsQuery.toRequestBody(MEDIA_TYPE))
        } else {
            // Trim padding because it isn't allowed in URI
            val encodedBody = rawDnsQuery.base64Url().replace("=", "")
            val dnsServerWithQuery = dnsServer.newBuilder().addQueryParameter("dns", encodedBody).build()
            requestBuilder.url(dnsServerWithQuery)
        }
        return requestBuilder.build()
    }

    @Throws(IOException::class)
    fun queryTlsaRecords(dnsServer: HttpUrl, hostname: String, port: Int): List<TlsaRecord> {
        // Encode the name, type TLSA and return a query request.
        val request = buildRequest(dnsServer, "_$port._tcp.$hostname", 52)
        val response = client.newCall(request).execute()
        if (response.networkResponse == null && response.protocol != Protocol.HTTP_2) {
            "Incorrect protocol: ${response.protocol}"
        }
        if (!response.isSuccessful) throw IOException("response: ${response.code} ${response.message}")
        val body = response.body!!
        // do not allow the response to be more than 64k.
        if (body.contentLength() > 0x10000L) throw IOException("response size exceeds limit (65536 bytes): ${body.contentLength()} bytes")
        val data = body.source().readByteString()
        return DnsMessage.decodeAnswers(hostname, data, 52).map {
            // Bytes convert as signed values, so a leading 0xFF becomes -1 and the constructor
            // rejects it; an answer shorter than three bytes fails on the indexing.
            TlsaRecord(it[0].toInt(), it[1].toInt(), it[2].toInt(), it.sliceArray(3..it.lastIndex))
        }
    }

    /**
     * Throws IOException unless usage is 0..3, selector is 0..1 and matching type is 0..2, so a
     * single bad answer fails the whole query.
     */
    class TlsaRecord @Throws(IOException::class) constructor(val certUsage: Int, val selector: Int, val matchingType: Int, val data: ByteArray) {
        init {
            if (certUsage < 0 || certUsage > 3) throw IOException("Unsupported TLSA certificate usage: $certUsage")
            if (selector < 0 || selector > 1) throw IOException("Unsupported TLSA selector: $selector")
            if (matchingType < 0 || matchingType > 2) throw IOException("Unsupported TLSA match: $matchingType")
        }

        companion object
    }

    companion object {
        private val MEDIA_TYPE: MediaType = "application/dns-message".toMediaType()
    }
}
