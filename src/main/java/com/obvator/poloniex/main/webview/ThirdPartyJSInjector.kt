/*
 * JavaScript bridge for pages in the web view. postMessage parses a JSON string and reads its
 * "method" field. It then passes the web view and the whole JSON object to the JsHandler
 * registered under that name. The only registered name is "htxLogin", which goes to
 * HtxLoginHandler, and that handler reaches the fragment only through a weak reference.
 */
package com.obvator.poloniex.main.webview

import android.webkit.JavascriptInterface
import com.velrivex.design.view.LollipopFixedWebView
import com.obvator.poloniex.main.webview.jsHandlerImpl.HtxLoginHandler
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ThirdPartyJSInjector(webViewFragmentRef: WeakReference<WebViewFragment>) {
    /**
     * Must be assigned before the page can call postMessage, because every handler receives it.
     */
    lateinit var mWebView: LollipopFixedWebView
    private val handlers = HashMap<String, JsHandler>()

    init {
        handlers["htxLogin"] = HtxLoginHandler(webViewFragmentRef)
    }

    /**
     * WebView calls this on its own background bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun postMessage(jsonString: String) {
        try {
            val json = JSONObject(jsonString)
            // If "method" is missing, or the text is not valid JSON, a JSONException is thrown; it
            // is caught below and only logged.
            val action = json.getString("method")
            val handler = handlers[action]
            if (handler != null) {
                handler.handle(mWebView, json)
            } else {
                Timber.d("ThirdPartyJSInjector: no handler for action '" + action + "'")
            }
        } catch (e: JSONException) {
            Timber.d(e.message)
        }
    }
}
