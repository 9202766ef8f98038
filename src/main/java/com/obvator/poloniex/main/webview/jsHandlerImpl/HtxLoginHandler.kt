/*
 * Hands a login result from the page to the hosting fragment. The data field must be an object
 * with code and may carry state, and both go to the fragment's pendingReminder callback. No reply
 * is sent to the page.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.design.view.LollipopFixedWebView
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import org.json.JSONObject
import timber.log.Timber
import java.lang.ref.WeakReference

class HtxLoginHandler(private val webViewFragmentRef: WeakReference<WebViewFragment>) : JsHandler {
    companion object {
        const val TAG = "HtxLoginHandler"
    }

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        // Any exception, such as a missing data object or a missing code, is logged with TAG, and
        // nothing else happens.
        try {
            val dataJson = fromJs.getJSONObject("data")
            val code = dataJson.getString("code")
            // An empty or absent state becomes null, so the receiver never sees empty text.
            val state = dataJson.optString("state").let { if (it.isNotEmpty()) it else null }
            // Nothing is invoked if the fragment has been collected or pendingReminder is null.
            webViewFragmentRef.get()?.pendingReminder?.invoke(code, state)
        } catch (e: Exception) {
            Timber.e(e, "$TAG error parsing data")
        }
    }
}
