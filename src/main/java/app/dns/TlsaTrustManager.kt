package app.dns

import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking

/**
 * Trusts the server certificates that the host's TLSA records (DANE, RFC 6698), fetched over DNS over HTTPS, name:
 * for the names that only a DNS-over-HTTPS resolver knows (Handshake), whose certificates no authority signs.
 */
class TlsaTrustManager(private val records: Deferred<List<DohClient.TlsaRecord>>) : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
        throw CertificateException("Client certificates are not checked")

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        val tlsa = try {
            // Blocks the handshake thread until the lookup ends; a failed or cancelled lookup
            // rejects the connection.
            runBlocking { records.await() }
        } catch (e: Exception) {
            throw CertificateException("No TLSA records", e)
        }
        val trusted = tlsa.any { record ->
            // Usages 1 and 3 name the server's own certificate, 0 and 2 one of the certificates that issued it.
            val candidates = if (record.certUsage == 1 || record.certUsage == 3) chain.take(1) else chain.drop(1)
            // The matched certificate must also be reached by valid signatures from the leaf; for
            // usages 1 and 3 (index 0) that checks nothing.
            candidates.any { matches(record, it) && isSignedUpTo(chain, chain.indexOf(it)) }
        }
        if (!trusted) throw CertificateException("The certificate does not match the TLSA records")
    }

    /**
     * Each certificate below [anchor] must verify against the next one's public key.
     */
    private fun isSignedUpTo(chain: Array<out X509Certificate>, anchor: Int): Boolean =
        (0 until anchor).all { i ->
            try {
                chain[i].verify(chain[i + 1].publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }

    private fun matches(record: DohClient.TlsaRecord, certificate: X509Certificate): Boolean {
        // Selector 0 takes the whole DER certificate, any other the encoded public key.
        val selected = if (record.selector == 0) certificate.encoded else certificate.publicKey.encoded
        val digest = when (record.matchingType) {
            1 -> MessageDigest.getInstance("SHA-256").digest(selected)
            2 -> MessageDigest.getInstance("SHA-512").digest(selected)
            else -> selected
        }
        return digest.contentEquals(record.data)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
}
