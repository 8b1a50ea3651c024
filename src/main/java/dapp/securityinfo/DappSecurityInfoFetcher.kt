/*
 * Asks a security-info service about a website host and hands the decoded result to a callback.
 * The call goes through OkHttp's enqueue, so the callback runs on an OkHttp worker thread rather
 * than the caller's. Transport errors, unsuccessful status codes, a missing body and malformed
 * JSON all end in a null result, so callers cannot tell them apart. The base URL comes from the
 * system property when it is set, otherwise from the built-in default.
 */
package dapp.securityinfo

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.opera.cryptobrowser.dapp.securityinfo.DappSecurityInfo
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DappSecurityInfoFetcher(
    private val gson: Gson
) {
    companion object {
        /** The setting (Java system property) that points the report's requests at another server (tests start one on this machine). */
        const val SERVER_PROPERTY = "cryptobrowser.dappSecurityServer"
    }

    /**
     * The host is placed into the query with String.format, so with the default server "a.b" gives
     * ".../get_dapp_security_info?website=a.b"; a string that does not form a valid URL makes
     * Request.Builder.url throw here, before anything is enqueued.
     */
    fun fetchSecurityInfo(okhttp: OkHttpClient, host: String, callback: (DappSecurityInfo?) -> Unit) {
        val request = okhttp.newCall(Request.Builder()
            .url(
                String.format(
                    System.getProperty(SERVER_PROPERTY, "https://security-api.example") + "/get_dapp_security_info?website=%s",
                    host
                )
            )
            .get()
            .build()
        )

        request.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    callback(null)
                    return
                }

                val responseBody = response.body?.string()
                if (responseBody == null) {
                    callback(null)
                    return
                }

                // Malformed JSON becomes null; Gson also returns null for an empty body, so that
                // case reaches the callback as null too.
                val responseData = try {
                    gson.fromJson(responseBody, DappSecurityInfo::class.java)
                } catch (e: JsonSyntaxException) {
                    "parse failed $e"
                    null
                }

                callback(responseData)
            }

            override fun onFailure(call: Call, e: IOException) {
                "fetch failed $e"
                // This path covers connection problems, timeouts and cancellation of the call.
                callback(null)
            }
        })
    }
}
