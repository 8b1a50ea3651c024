/*
 * Builds a coin listing request for the device's first locale and runs it asynchronously on the
 * injected OkHttpClient, then hands the decoded list to a callback. fetchCoinList returns at once.
 * CoinListCallback later receives the result on an OkHttp thread. An HTTP error, a missing body,
 * JSON that Gson cannot read, and a network failure each end in one callback call with an empty
 * list, so callers treat an empty list as failure.
 */
package app.coinprice

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinInfo
import com.opera.cryptobrowser.notificationbar.coinPrice.CoinInfoList
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class CoinInfoFetcher @JvmOverloads constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val context: Context,
    // Base address of the coin price server; tests point it at a local server.
    private val baseUrl: String = "https://coin-news.example"
) {
    fun fetchCoinList(callback: (List<CoinInfo>) -> Unit) {

        val locale = context.resources.configuration.getLocales()[0]
        // Country and language are lowercased with Locale.ROOT so the path does not depend on the
        // default locale's casing rules. For example, locale en-US gives the path
        // /us/en/v1/crypto/listings/latest, asking for 50 entries starting at rank 1.
        val url = "$baseUrl/${locale.country.lowercase(Locale.ROOT)}/${locale.language.lowercase(Locale.ROOT)}/v1/crypto/listings/latest?start=1&limit=50&restrict_limit=false"

        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        okHttpClient.newCall(request).enqueue(CoinListCallback(callback, this))
    }

    private class CoinListCallback(
        private val callback: (List<CoinInfo>) -> Unit,
        private val fetcher: CoinInfoFetcher
    ) : okhttp3.Callback {
        override fun onResponse(call: Call, response: Response) {
            // use() closes the response on every path, including the early returns below.
            response.use {
                if (!response.isSuccessful) {
                    callback(emptyList())
                    return
                }

                val responseBody = response.body?.string()
                if (responseBody == null) {
                    callback(emptyList())
                    return
                }

                var coinList: CoinInfoList? = null
                try {
                    // Gson returns null for empty input, so coinList can stay null even without an
                    // exception.
                    coinList = fetcher.gson.fromJson(responseBody, CoinInfoList::class.java)
                } catch (e: JsonIOException) {
                    Log.e("CoinInfoFetcher", "failed to read input", e)
                } catch (e: JsonSyntaxException) {
                    Log.e("CoinInfoFetcher", "failed to parse coin list", e)
                }

                // A null list field inside a parsed object also falls back to an empty list.
                callback(coinList?.coinList ?: emptyList())
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            Log.e("CoinInfoFetcher", "failed to fetch coin list", e)
            callback(emptyList())
        }
    }

    companion object
}
