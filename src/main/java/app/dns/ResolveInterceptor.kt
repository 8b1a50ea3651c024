/*
 * Follows HTTP redirects itself, resolving each hop's host through HostResolver and choosing how
 * that hop is sent. Each pass parses the target (the original URL, or the prior response's
 * Location) and canonicalizes it. It then checks for an HTTPS downgrade and rewrites the URL,
 * method and headers. The hop is then either not sent at all, sent through a one-off client
 * checked against TLSA records fetched over DoH, or passed down the chain. Redirect responses are
 * closed and carried into the next pass as priorResponse; any other response is returned.
 */
package app.dns

import android.net.Uri
import app.browser.DataUriParser
import app.browser.IpfsUriResolver
import app.pageview.HttpsOnlySettings
import java.net.ProtocolException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.HttpMethod

class ResolveInterceptor(private val cache: Cache, private val hostResolver: HostResolver, private val browserPreferences: HttpsOnlySettings): Interceptor {
    /**
     * Sends TLSA queries as wire-format POSTs and shares the interceptor's cache.
     */
    private val dohClient = DohClient(OkHttpClient.Builder().cache(cache).build(), true)

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var cumulativeHttps = request.isHttps
        var redirectNum = 1
        var priorResponse: Response? = null

        while (true) {
            // redirectNum starts at 1, so at most 20 passes run, and passes that send no request
            // count toward that limit.
            if (redirectNum >= 21) throw ProtocolException("Too many redirects")
            val uri = when (priorResponse) {
                null -> Uri.parse(request.url.toString())
                else -> {
                    // A redirect with no Location header ends the loop and is itself returned.
                    val location = priorResponse.header("location") ?: return priorResponse
                    // A relative location resolves against the current URL; if that fails, the raw
                    // header value is used.
                    Uri.parse(request.url.resolve(location)?.toString() ?: location)
                }
            }
            val canonUri = IpfsUriResolver.INSTANCE.canonicalize(uri)

            // An http target aborts the chain only after a redirect, with the HTTPS-only setting
            // on, and once some earlier hop was HTTPS.
            if (priorResponse != null && runBlocking { browserPreferences.httpsOnly.get() } && cumulativeHttps && DataUriParser.isHttpUri(canonUri)) {
                throw ProtocolException("Redirect downgrade")
            }
            val result = runBlocking { hostResolver.resolve(canonUri.host!!) }

            val requestFactory = request.newBuilder()
            if (result is HostResolver.UriRewriteResult) {
                requestFactory.url(result.resolveUri(canonUri))
            } else {
                requestFactory.url(canonUri.toString().toHttpUrl())
            }

            // Drop the body if our current request is a simple redirect.
            if (priorResponse != null && HttpMethod.permitsRequestBody(request.method)) {
                // For example, a POST answered with 302 becomes a GET with no body, while 307 and
                // 308 keep both the method and the body.
                val (method, body) = when (priorResponse.code) {
                    308, 307 -> Pair(request.method, request.body)
                    else ->
                        if (HttpMethod.redirectsToGet(request.method)) Pair("GET", null)
                        else if (HttpMethod.redirectsWithBody(request.method)) Pair(request.method, request.body)
                        else Pair(request.method, null)
                }
                requestFactory.method(method, body)
                // When no body remains, the headers describing it are stripped too.
                body ?: run {
                    requestFactory.removeHeader("Transfer-Encoding")
                    requestFactory.removeHeader("Content-Length")
                    requestFactory.removeHeader("Content-Type")
                }
            }
            // When redirecting across hosts, drop all authentication headers.
            if (priorResponse != null && (request.url.host != canonUri.host || request.url.port != (if (canonUri.port != -1) canonUri.port else HttpUrl.defaultPort(canonUri.scheme ?: "")) || request.url.scheme != canonUri.scheme)) {
                requestFactory.removeHeader("Authorization")
            }

            request = requestFactory.build()
            // Once any hop was HTTPS, this stays true for the rest of the chain.
            cumulativeHttps = cumulativeHttps || request.isHttps

            val response =
                if (result is HostResolver.ResolvedAddress) {
                    null
                } else if (result is HostResolver.TlsaResolved && result.dnsUrl != null && canonUri.scheme == "https") {
                    // Create a temporary client that trusts TLSA records.
                    runBlocking {
                        // Uri reports -1 for a missing port, which falls back to 443.
                        val port = if (canonUri.port > 0) canonUri.port else 443
                        val tlsaJob = CoroutineScope(Dispatchers.IO).async {
                            dohClient.queryTlsaRecords(result.dnsUrl!!, canonUri.host!!, port)
                        }
                        // The query starts on the IO dispatcher and is handed over as an unawaited
                        // Deferred, so building the client does not wait for the lookup.
                        val tlsaTrustManager = TlsaTrustManager(tlsaJob)
                        val sslContext = SSLContext.getInstance("TLS")
                        sslContext.init(null, arrayOf<TrustManager>(tlsaTrustManager), null)
                        val tlsaSslSocketFactory = sslContext.socketFactory

                        // Redirects are not followed, so they come back to this loop; the timeouts
                        // are copied from the chain.
                        val tlsaClient = OkHttpClient.Builder()
                            .cache(cache)
                            .followRedirects(false)
                            .connectTimeout(chain.connectTimeoutMillis().toLong(), TimeUnit.MILLISECONDS)
                            .readTimeout(chain.readTimeoutMillis().toLong(), TimeUnit.MILLISECONDS)
                            .writeTimeout(chain.writeTimeoutMillis().toLong(), TimeUnit.MILLISECONDS)
                            .dns(object: Dns {
                                // Only the current request's host resolves, to the resolver's
                                // addresses; any other name throws UnknownHostException.
                                override fun lookup(hostname: String) =
                                    if (request.url.host != hostname) throw UnknownHostException() else result.addresses
                            })
                            .sslSocketFactory(tlsaSslSocketFactory, tlsaTrustManager)
                            .build()

                        // Executing on this client bypasses chain.proceed, so interceptors later
                        // in the chain do not see this request.
                        tlsaClient.newCall(request).execute()
                    }
                } else {
                    chain.proceed(request)
                }

            // A resolved address sends no request; the loop runs again with the rewritten request.
            if (response != null) {
                if (!response.isRedirect) return response
                response.close()
            }

            priorResponse = response
            redirectNum++
        }
    }
}
