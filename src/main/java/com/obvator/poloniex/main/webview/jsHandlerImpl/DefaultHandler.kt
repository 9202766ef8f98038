/*
 * Fallback for method names that have no registered handler. It replies with a data field that
 * holds no text, plus the uuid and method that invokeCallback echoes.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.design.view.LollipopFixedWebView
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class DefaultHandler : JsHandler {
    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val dataToH5 = JSONObject()
        try {
            dataToH5.put("data", "")
        } catch (e: JSONException) {
            Timber.d(e.localizedMessage)
            // If the put fails, the page gets no callback.
            return
        }
        WebViewInjectorForFragment.invokeCallback(webView, fromJs, dataToH5)
    }
}
