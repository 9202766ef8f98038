/*
 * Answers getAllMethod with the handler names captured when the injector finished registering,
 * sent as a JSON array under data.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.design.view.LollipopFixedWebView
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/***
 * 获取所有方法
 */
class GetAllMethodHandler(val array: Array<String>) : JsHandler{
    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        //构造一个消息
        val dataToH5 = JSONObject()
        try {
            // JSONArray keeps the array's order, which for the injector's HashMap snapshot is
            // unspecified.
            dataToH5.put("data", JSONArray(array))
        } catch (e: JSONException) {
            Timber.d(e.localizedMessage)
            // If building the reply fails, the page gets no callback.
            return
        }
        //回哪一条消息给h5
        WebViewInjectorForFragment.invokeCallback(webView,fromJs,dataToH5)
    }
}
