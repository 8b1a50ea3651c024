package webclient

import android.webkit.WebViewClient

/**
 * The web view client of the on-ramp screen (OnRampActivity): the provider's purchase pages load and navigate inside the
 * screen's web view.
 */
class OnRampWebViewClient : WebViewClient()
