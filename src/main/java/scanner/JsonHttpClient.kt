/*
 * Sends GET requests and JSON POST requests as suspending calls through an OkHttpClient taken from
 * the supplier. Every response goes through parseResponse, which reads the body as JSON. The
 * optional ErrorResponseParser can then turn error payloads or non-success status codes into
 * exceptions. Only after that is the root object handed to the caller's ResponseParser.
 */
package scanner

import app.delegate.Supplier
import app.delegate.getValue
import com.opera.crypto.wallet.chain.scanner.HttpException
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import ru.gildor.coroutines.okhttp.await

class JsonHttpClient(
    lazyOkhttp: Supplier<OkHttpClient>,
    private val errorParser: ErrorResponseParser? = null
) {

    private val okhttp: OkHttpClient by lazyOkhttp

    suspend fun <E> get(
        url: String,
        responseParser: ResponseParser<E>,
        headers: Headers = defaultHeaders
    ): E {

        // use closes the response once parsing has finished or thrown.
        return okhttp.newCall(
            Request.Builder().url(url).get().headers(headers).build()
        ).await().use { response ->
            parseResponse(response, responseParser)
        }
    }

    suspend fun <E> post(
        url: String,
        body: String,
        responseParser: ResponseParser<E>,
        headers: Headers = defaultHeaders
    ): E {

        val call = okhttp.newCall(
            Request.Builder()
                .url(url)
                .post(body.toRequestBody(jsonMediaType))
                .headers(headers)
                .build()
        )
        val response = call.await()

        return parseResponse(response, responseParser)
    }


    private fun <E> parseResponse(
        response: Response,
        responseParser: ResponseParser<E>
    ): E {

        // The whole body is read into memory. When the body is missing or empty, the parser is
        // given a new JSONObject with no keys.
        val responseBody = response.body?.string()

        val root: JSONObject
        try {
            root = if (responseBody.isNullOrEmpty()) JSONObject() else JSONObject(responseBody)
        } catch (e: JSONException) {
            // If the body is malformed JSON on a non-2xx response, the status code and message are
            // wrapped in an HttpException. On a successful status the JSONException is rethrown
            // unchanged.
            if (!response.isSuccessful) {
                throw HttpException("${response.code} ${response.message}", e)
            }
            throw e
        }

        // findError runs before the status check, so an error payload is thrown even on a 2xx
        // response. Without an errorParser, a non-success response whose body is valid JSON still
        // reaches responseParser.
        errorParser?.let { parser ->
            parser.findError(root)?.let { throw it }
            if (!response.isSuccessful) {
                throw parser.createHttpError(root)
            }
        }
        return responseParser.parse(root)

    }

    /**
     * Declared as a fun interface so callers can pass a lambda. identityParser returns the root
     * object unchanged.
     */
    fun interface ResponseParser<E> {
        fun parse(json: JSONObject): E

        companion object {
            val identityParser: ResponseParser<JSONObject> = ResponseParser { it }
        }
    }

    interface ErrorResponseParser {
        fun findError(json: JSONObject): Exception?

        fun createHttpError(json: JSONObject): Exception {
            // The default error message includes the full JSON content of the response.
            return HttpException(
                "Request failed but we couldn't parse any exception.\n" +
                    "Json content:\n$json")
        }
    }

    companion object {
        private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
        private val defaultHeaders = headersOf()
    }
}
