/*
 * Answers getAppInfo with a data object holding device_id, which is the Gson JSON text of a
 * DeviceFingerprint built from the application.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.design.view.LollipopFixedWebView
import com.google.gson.Gson
import com.obvator.poloniex.DeviceFingerprint
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class GetAppInfoHandler() : JsHandler {

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val dataToH5 = JSONObject()
        try {
            val gson = Gson()
            // The WebView's application context must be a PoloniexApplication. Otherwise a
            // ClassCastException escapes, because only JSONException is caught.
            val p = webView.context.applicationContext as PoloniexApplication
            // device_id is therefore JSON text nested as a string inside the reply, so the page
            // has to parse it a second time.
            val deviceId = gson.toJson(DeviceFingerprint(p))
            dataToH5.put("data", JSONObject().apply {
                put("device_id", deviceId)
            })
        } catch (e: JSONException) {
            Timber.d(e.localizedMessage)
            return
        }

        //回哪一条消息给h5
        WebViewInjectorForFragment.invokeCallback(webView,fromJs,dataToH5)

    }
}
