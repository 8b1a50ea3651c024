/*
 * Exercises the page's WebViewClient in the order the engine calls it: a main-frame request
 * through shouldInterceptRequest followed by onPageStarted, then sub-requests, checking what the
 * app answers for each. One local HttpServer, started once for the class, serves the filter lists,
 * a cookie-consent page, IPFS content, a JSON-RPC chain endpoint and DNS-over-HTTPS answers.
 * System properties set in startServers point the app at it, and the RPC and DNS handlers record
 * every call in rpcCalls and dnsQueries for the tests to check. The ScriptRecordingWebView shadow
 * keeps every script the app evaluates and holds the injector's check callback so a test can
 * answer it.
 */
package com.opera.cryptobrowser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.dns.HandshakeDnsResolver
import app.dns.HttpsUpgrader
import app.history.Preferences
import app.pageview.HttpsOnlySettings
import app.pageview.PageView
import app.pageview.PageViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView

/** A page's requests as the engine hands them to the app (shouldInterceptRequest) and the scripts the app runs in it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageRequestsTest.ScriptRecordingWebView::class])
class PageRequestsTest {
    @get:Rule
    val workManager = WorkManagerReset()

    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var activity: MainActivity
    private lateinit var page: PageView
    /**
     * Read from the page on each use, so it follows the page that open created.
     */
    private val client get() = page.webViewClient

    private fun open(url: String) {
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("onboarding_finished", true).commit()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, MainActivity::class.java)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        page = awaitNotNull { activity.window.decorView.find(PageView::class.java) }
        awaitNotNull { activity.tabModel.activeTab.value?.takeIf { it.id == page.tab.id } }
    }

    /**
     * A minimal GET request with no headers, redirect or gesture; mainFrame decides whether the
     * client treats it as a page load or as a sub-resource.
     */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The engine's order for a main-frame load: the request goes out, then the page starts. */
    private fun load(url: String): WebResourceResponse? =
        client.shouldInterceptRequest(page, request(url, true)).also { client.onPageStarted(page, url, null) }

    /**
     * Reads the whole body and decodes it as UTF-8; the stream is consumed, so a response can be
     * read this way only once.
     */
    private fun WebResourceResponse.text() = data.readBytes().decodeToString()

    @Test
    fun adsAndTrackersOfTheFilterListsAreBlocked() {
        open("https://news.example/")
        load("https://news.example/")
        // Awaited because the filter lists are fetched from the local server after the activity
        // starts, and until then the client returns null. A blocked request gets a response with
        // no body.
        val blocked = awaitNotNull { client.shouldInterceptRequest(page, request("https://ads.example/banner.js", false)) }
        assertNull(blocked.data)
        assertNull(awaitNotNull { client.shouldInterceptRequest(page, request("https://tracker.example/pixel", false)) }.data)
        // A URL on neither list gets null, which leaves the load to the engine.
        assertNull(client.shouldInterceptRequest(page, request("https://news.example/style.css", false)))
        val counts = activity.activePageViewModel.blockedUrlCounts.value
        // One hit on each list: ads.example comes from easylist.txt and tracker.example from
        // easyprivacy.txt.
        assertEquals(listOf(1, 1), listOf(counts.ads, counts.trackers))
    }

    @Test
    fun ipfsAddressOpensThroughTheGateway() {
        open("https://news.example/")
        val cid = "bafybeigdyrzt5sfp7udm7hu76uh7y26nf3efuylqabf3oclgtqy55fbzdi"
        val response = load("ipfs://$cid/index.html")!!
        assertEquals("<html><script>window.location=\"$base/ipfs/$cid/index.html\"</script></html>", response.text().replace("\\/", "/"))
    }

    @Test
    fun ensNameOpensItsIpfsContentFromTheChainsNameService() {
        open("https://news.example/")
        // site.eth is resolved over the RPC endpoint: the registry call returns a resolver, and
        // the resolver's contenthash call returns CONTENT_HASH. Its CID is then fetched from
        // /ipfs/CID/, which serves the heading below.
        val response = load("https://site.eth/")!!
        assertEquals(listOf("text/html", 200), listOf(response.mimeType, response.statusCode))
        assertEquals("<h1>ENS site</h1>", response.text())
        // The first two recorded calls must be the resolver lookup and then the content hash, in
        // that order.
        assertEquals(listOf("resolver", "contenthash"), rpcCalls.take(2))
    }

    @Test
    fun unstoppableDomainsNameOpensItsIpfsContentFromTheNamesRecords() {
        open("https://news.example/")
        val response = load("https://site.crypto/")!!
        assertEquals("<h1>ENS site</h1>", response.text())
        // If getData was never called, the failure message lists the calls that were made.
        assertTrue(rpcCalls.toString(), "getData" in rpcCalls)
        rpcCalls.clear() // the ENS test reads the first calls
    }

    @Test
    fun httpsOnlyModeShowsTheWarningForASiteWithoutHttpsAndItsContinueLoadsTheSite() {
        open("https://news.example/")
        // The https probe goes through a proxy on this machine that refuses it: the site has no https.
        System.setProperty("https.proxyHost", "127.0.0.1")
        // Opening and closing a server socket yields a free port on which nothing listens
        // afterwards, so every connection to the proxy is refused.
        System.setProperty("https.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        try {
            page.loadUrl("http://plain.example/")
            // The first load returns null and leaves the request to the engine; the warning only
            // comes with the reload that follows.
            assertNull(load("http://plain.example/"))
            // The page reloads and gets the warning page in its place.
            val warning = awaitNotNull { client.shouldInterceptRequest(page, request("http://plain.example/", true)) }
            assertEquals("text/html", warning.mimeType)
            assertTrue(shadowOf(page).reloadInvocations > 0)
            val html = warning.text()
            for (text in listOf(R.string.httpsNotSupportedHeader, R.string.httpsNotSupportedMessage, R.string.blockingPageProceedLabel)) {
                assertTrue(html, activity.getString(text) in html)
            }
            // Its continue control calls the page's bridge: the site loads and its visit is stored.
            assertTrue(html, "_pvc_.proceed()" in html)
            val bridge = shadowOf(page).getJavascriptInterface("_pvc_") as PageViewClient
            val call = Thread { bridge.proceed() }.apply { start() } // the engine calls the bridge on a thread of its own
            // Waits until proceed has returned on its thread before the page is loaded again.
            awaitNotNull { Unit.takeIf { !call.isAlive } }
            assertNull(load("http://plain.example/"))
            // The visit is stored through doUpdateVisitedHistory, which puts plain.example into
            // the history searched next.
            client.doUpdateVisitedHistory(page, "http://plain.example/", false)
            awaitNotNull { runBlocking { activity.historyModel.search("plain.example", 1) }.firstOrNull() }
            assertNull(client.shouldInterceptRequest(page, request("http://plain.example/", true))) // no warning again
        } finally {
            // The proxy properties are process-wide, so they are cleared even when an assertion
            // fails, keeping them out of later tests.
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
    }

    @Test
    fun httpsUpgradeProbesOnlyPlainHttpToPublicNames() {
        // Built directly, without an activity, from a plain OkHttpClient, the app's dispatchers
        // and a new HttpsOnlySettings.
        val upgrader = HttpsUpgrader(OkHttpClient(), ProvidesModule.appDispatchers(), HttpsOnlySettings(app, MainScope(), Dispatchers.IO))
        // The probes go through a proxy on this machine, which counts and refuses them.
        val proxy = ServerSocket(0)
        val probes = java.util.concurrent.atomic.AtomicInteger()
        // Each accepted connection is closed at once and counted. The loop ends when proxy.close
        // in finally makes accept throw, and runCatching swallows that.
        Thread { runCatching { while (true) proxy.accept().close().also { probes.incrementAndGet() } } }.start()
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", proxy.localPort.toString())
        try {
            runBlocking {
                assertFalse(upgrader.tryUpgrade(Uri.parse("https://site.example/")).isInsecure)
                for (local in listOf("http://localhost:8080/", "http://192.168.1.1/", "http://intranet/")) {
                    assertTrue(local, upgrader.tryUpgrade(Uri.parse(local)).isInsecure)
                }
                // None of the https URL, localhost, the private address or the single-label name
                // reached the proxy. Only the public plain-http name makes a probe, one, and since
                // the proxy refuses it, the URL stays insecure.
                assertEquals(0, probes.get())
                assertTrue(upgrader.tryUpgrade(Uri.parse("http://plain.example/")).isInsecure)
                assertEquals(1, probes.get())
            }
        } finally {
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
            proxy.close()
        }
    }

    @Test
    fun withHandshakeOnOnlyNamesOutsideIanasListGoToTheHandshakeResolver() {
        // Both properties are set before open, so they are in place when the activity starts; the
        // DNS-over-HTTPS URL points at this class's /dns-query handler.
        System.setProperty("cryptobrowser.remoteConfig.handshake_dns_enabled", "true")
        System.setProperty(HandshakeDnsResolver.DOH_SERVER, "$base/dns-query")
        try {
            open("https://news.example/")
            val port = server.address.port
            // The DNS-over-HTTPS server gives the Handshake name this machine's address, where the page is served.
            assertEquals("<h1>Lantern</h1>", load("http://lantern.lighthouse.welcome:$port/beam")!!.text())
            // A .com name is on the list, so the client leaves it to the engine and sends it no
            // DNS query.
            assertNull(client.shouldInterceptRequest(page, request("http://lantern.lighthouse.com:$port/beam", false)))
            // Only the Handshake name reached the DNS server, whatever mix of A and AAAA queries
            // was sent for it.
            assertEquals(setOf("lantern.lighthouse.welcome"), dnsQueries.toSet())
        } finally {
            System.clearProperty("cryptobrowser.remoteConfig.handshake_dns_enabled")
            System.clearProperty(HandshakeDnsResolver.DOH_SERVER)
        }
    }

    @Test
    fun pageStartGetsTheElementHidingRulesOfTheFilterLists() {
        open("https://news.example/")
        // Waiting until the ad request is blocked makes sure the filter lists are loaded before
        // the page starts.
        awaitNotNull { client.shouldInterceptRequest(page, request("https://ads.example/banner.js", false)) }
        // Drops the scripts run during open, so only those of this load are searched.
        ScriptRecordingWebView.scripts.clear()
        load("https://news.example/")
        val script = awaitNotNull {
            // Each pass answers the injector's pending check with "true" once, then looks for the
            // content filter script; the block repeats until that script has run.
            ScriptRecordingWebView.pendingCheck?.let { ScriptRecordingWebView.pendingCheck = null; it.onReceiveValue("true") }
            ScriptRecordingWebView.scripts.firstOrNull { "content_filter" in it }
        }
        // The ##.ad-banner rule of easylist.txt must come out as a CSS rule that hides matching
        // elements under :root.
        assertTrue(script, script.contains(":root .ad-banner") && script.contains(" { display: none !important; }"))
    }

    @Test
    fun cookieDialogOfAPageIsHiddenByTheBlockersRulesOnceBlockingIsOn() {
        // Cookie-dialog blocking is switched on before the activity starts.
        Preferences.Entry.Options.Group.BlockCookieDialogsPreference.setEnabled(true)
        val url = "$base/consent.html"
        open(url)
        ScriptRecordingWebView.scripts.clear()
        load(url)
        val style = awaitNotNull {
            ScriptRecordingWebView.pendingCheck?.let { ScriptRecordingWebView.pendingCheck = null; it.onReceiveValue("true") }
            ScriptRecordingWebView.scripts.firstOrNull { "cookie_dialog_blocker_global_" in it }
        }
        // The rules that the app ships hide the consent dialog that the server's page shows.
        val dialog = Regex("id=\"([^\"]+)\"").find(java.net.URL(url).readText())!!.groupValues[1]
        // The style must name that id as a selector followed by a comma and must hide what it
        // matches.
        assertTrue(style, style.contains("#$dialog,") && style.contains("display: none !important"))
    }

    /** Robolectric's WebView, keeping every script the app runs in the page (and the injector's once-per-load check). */
    @Implements(WebView::class)
    class ScriptRecordingWebView : ShadowWebView() {
        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            // The shadow's own handling runs first and the script is then recorded. A script that
            // mentions document.injects has its callback kept in pendingCheck, so a test can
            // answer it.
            super.evaluateJavascript(script, callback)
            scripts += script
            if (script.contains("document.injects")) pendingCheck = callback
        }

        companion object {
            /**
             * Shared by every instance and every test, so tests clear it before the load they
             * check; it is synchronized for adds and reads from different threads.
             */
            val scripts: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
            /**
             * Each new check script replaces it; a test answers it and sets it back to null.
             */
            var pendingCheck: ValueCallback<String>? = null
        }
    }

    companion object {
        private lateinit var server: HttpServer
        private lateinit var base: String
        /**
         * Bodies served by exact request path; a path missing here and not handled in startServers
         * gets a 404.
         */
        private val files = mapOf(
            "/easylist.txt" to "||ads.example\n##.ad-banner\n",
            "/easyprivacy.txt" to "||tracker.example\n",
            "/consent.html" to "<div id=\"onetrust-banner-sdk\">We use cookies <button>Accept all</button></div><p>News</p>",
            "/beam" to "<h1>Lantern</h1>",
        )
        /**
         * Names asked of the DNS handler, in order of arrival; a copy-on-write list, so the server
         * thread can add while a test reads.
         */
        private val dnsQueries = java.util.concurrent.CopyOnWriteArrayList<String>()

        /** The Handshake DNS-over-HTTPS server: an A query is answered with this machine's address, an AAAA query with none. */
        private fun answerDns(query: String): ByteArray {
            // The query is the base64url DNS message that follows dns= in the raw query string.
            val message = okio.Buffer().write(java.util.Base64.getUrlDecoder().decode(query.substringAfter("dns=")))
            // The id is echoed in the reply. The ten bytes after it are the rest of the 12-byte
            // header and are skipped, which leaves the question section.
            val id = message.readShort()
            message.skip(10)
            val question = message.readByteString()
            val labels = okio.Buffer().write(question)
            // The name is read as length-prefixed labels up to the zero-length one, e.g. 7 lantern
            // 10 lighthouse 7 welcome 0 becomes lantern.lighthouse.welcome.
            dnsQueries += generateSequence { labels.readByte().toLong().takeIf { it > 0 }?.let { labels.readUtf8(it) } }.joinToString(".")
            // The question ends with two type bytes and two class bytes, so size minus 3 is the
            // low byte of the type, which is 1 for an A query.
            val isA = question[question.size - 3].toInt() == 1
            // The reply repeats the id and counts one question, then one answer for A or none
            // otherwise, followed by the question copied back.
            val answer = okio.Buffer().writeShort(id.toInt()).writeShort(0x8180).writeShort(1).writeShort(if (isA) 1 else 0)
                .writeShort(0).writeShort(0).write(question)
            if (isA) answer.writeShort(0xc00c).writeShort(1).writeShort(1).writeInt(300).writeShort(4).write(byteArrayOf(127, 0, 0, 1))
            return answer.readByteArray()
        }
        /**
         * Labels of the RPC calls answered, in order; a call with an unknown selector is stored by
         * its raw data.
         */
        private val rpcCalls = java.util.concurrent.CopyOnWriteArrayList<String>()

        // The ENS content hash of site.eth: IPFS (e3 01), a CIDv1 dag-pb (01 70) sha2-256 (12 20) of 32 bytes.
        private const val CONTENT_HASH = "e3010170122029f2d17be6139079dc48696d1f582a8530eb9805b561eda517e22a892c7e3f1f"
        /**
         * The CID whose /ipfs/CID/ path the server serves; both name tests reach their page only
         * through this path.
         */
        private const val CID = "bafybeibj6lixxzqtsb45ysdjnupvqkufgdvzqbnvmhw2kf7cfkesy7r7d4"

        /**
         * Left-pads a hex value to one 32-byte ABI word of 64 hex digits.
         */
        private fun word(hex: String) = hex.padStart(64, '0')

        // The Unstoppable Domains resolver's answer to getData(keys, tokenId): owner, resolver and the records asked for
        // (ttl, preferred protocols, IPFS hash, ...), of which only the IPFS hash is set.
        private val UD_RECORDS = org.web3j.abi.FunctionEncoder.encodeConstructor(listOf(
            org.web3j.abi.datatypes.Address("0x0"), org.web3j.abi.datatypes.Address("0x0"),
            org.web3j.abi.datatypes.DynamicArray(org.web3j.abi.datatypes.Utf8String::class.java,
                listOf("", "", CID, "", "", "").map { org.web3j.abi.datatypes.Utf8String(it) })))

        /**
         * The chain's JSON-RPC endpoint: the ENS registry names a resolver for every name, the resolver the content hash;
         * the Unstoppable Domains resolver gives a name's records.
         */
        private fun answerRpc(body: String): String {
            val call = org.json.JSONObject(body)
            // The call data of the first params object; its first ten characters, 0x and a
            // four-byte selector, choose the answer.
            val data = call.getJSONArray("params").getJSONObject(0).getString("data")
            // The content hash is returned as ABI dynamic bytes: the offset word 0x20, the length
            // word 0x26 = 38 bytes (the 76 hex digits of CONTENT_HASH), then those bytes padded
            // with zeros to 128 hex digits, two full words. An unknown call gets empty data.
            val result = when (data.take(10)) {
                "0x0178b8bf" -> "resolver" to "0x" + word("4976fb03c32e5b8cfe2b6ccb31c09ba78ebaba41")
                // This selector is computed from the function signature; sha3String returns a
                // 0x-prefixed hash, so take(10) has the same form as the call data.
                org.web3j.crypto.Hash.sha3String("getData(string[],uint256)").take(10) -> "getData" to "0x" + UD_RECORDS
                "0xbc1c58d1" -> "contenthash" to "0x" + word("20") + word("26") + CONTENT_HASH.padEnd(128, '0')
                else -> data to "0x"
            }
            rpcCalls += result.first
            // The reply echoes the request's id, which JSON-RPC uses to match an answer to its
            // call.
            return org.json.JSONObject().put("jsonrpc", "2.0").put("id", call.get("id")).put("result", result.second).toString()
        }

        /** The filter-list server: the lists by their file names. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Port 0 takes a free loopback port; base is built from the port actually bound.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { exchange ->
                val path = exchange.requestURI.path
                // The body is chosen by path: DNS and RPC answers are built per request, the IPFS
                // path gives a fixed page, and the rest come from files; null means no such path.
                val body = if (path == "/dns-query") answerDns(exchange.requestURI.rawQuery) else when (path) {
                    "/rpc" -> answerRpc(exchange.requestBody.reader().readText())
                    "/ipfs/$CID/" -> "<h1>ENS site</h1>"
                    else -> files[path]
                }?.toByteArray()
                exchange.responseHeaders.add("Content-Type", if (path == "/rpc") "application/json" else if (path == "/dns-query") "application/dns-message" else "text/html; charset=utf-8")
                // A missing body gets 404 with length -1, which tells this server to send no body;
                // otherwise the reply is 200 with the exact byte length.
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                exchange.responseBody.use { out -> body?.let { out.write(it) } }
            }
            server.start()
            base = "http://127.0.0.1:${server.address.port}"
            // These properties point the app at this server. They are set once for the class,
            // before any test opens the activity.
            System.setProperty("cryptobrowser.contentFilterServer", base)
            System.setProperty("cryptobrowser.ipfsGateway", base)
            System.setProperty(ENDPOINTS, "{\"60\":{\"1\":{\"rpcUrls\":[\"$base/rpc\"]}}}")
        }

        private const val ENDPOINTS = "cryptobrowser.remoteConfig.ethereum_endpoints"

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // Clears the properties set in startServers and stops the server with no delay.
            listOf("cryptobrowser.contentFilterServer", "cryptobrowser.ipfsGateway", ENDPOINTS).forEach { System.clearProperty(it) }
            server.stop(0)
        }
    }
}
