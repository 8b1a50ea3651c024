/*
 * Builds OkHttp clients that all share one disk cache of 50,000,000 bytes, stored under
 * cw/image_cache in external files or, when that is unavailable, in internal files. Each client
 * resolves hostnames only through the HostResolver passed to buildClient. Every request then goes
 * through ResolveInterceptor and, after it, the injected API-key interceptor. Redirects are not
 * followed, and connect, read and write timeouts of zero disable those limits.
 */
package app.dns

import android.content.Context
import app.pageview.HttpsOnlySettings
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.OkHttpClient

class HttpClientBuilder(
    context: Context,
    private val browserPreferences: HttpsOnlySettings,
    private val authenticateInterceptor: javax.inject.Provider<ApiKeyInterceptor>,
) {
    private val cacheDir =
        context.getExternalFilesDir("cw/image_cache") ?: File(context.filesDir, "cw/image_cache")
    val cache = Cache(cacheDir, 50_000_000)

    fun buildClient(hostResolver: HostResolver): OkHttpClient =
        OkHttpClient.Builder()
            .cache(cache)
            .followRedirects(false)
            .connectTimeout(0, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> {
                    // Blocks OkHttp's calling thread until the suspend resolve finishes.
                    val result = runBlocking {
                        hostResolver.resolve(hostname)
                    }
                    // Only a TlsaResolved result yields addresses; any other outcome fails the
                    // call with UnknownHostException.
                    if (result is HostResolver.TlsaResolved) {
                        return result.addresses
                    } else {
                        throw UnknownHostException()
                    }
                }
            }).addInterceptor(
                ResolveInterceptor(
                    cache,
                    hostResolver,
                    browserPreferences
                )
            )
            .addInterceptor(authenticateInterceptor.get())
            .build()
}
