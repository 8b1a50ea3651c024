/*
 * Sends a GET request to each given URL at the same time, after queryParameters fills in the URL,
 * and never reads the responses. send launches in mainScope and returns its Job, and each blocking
 * call runs on the IO dispatcher.
 */
package com.opera.cryptobrowser.speeddial.amg

import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AMGPingSender(
    private val mainScope: CoroutineScope,
    private val queryParameters: AMGUrlQueryParameters,
    private val okHttpClient: OkHttpClient
) {
    fun send(urls: List<Uri>) = mainScope.launch {
        // supervisorScope stops one failed ping from cancelling the others. awaitAll rethrows the
        // first failure, and only an IOException is caught here.
        supervisorScope {
            try {
                urls.map { uri ->
                    async { sendUrl(uri) }
                }.awaitAll()
            } catch (e: IOException) {
                // Failed pings are dropped
                this@AMGPingSender::class.simpleName
            }
        }
    }

    private suspend fun sendUrl(uri: Uri) {
        val url = queryParameters.fill(uri.toString())
        val request = Request.Builder()
            .url(url)
            .build()
        withContext(Dispatchers.IO) { okHttpClient.newCall(request).execute() }.use {
            // Only the request matters; the response is closed unread
        }
    }
}
