/*
 * Declares a single callback that receives a web view and a parsed JSON object.
 */
package com.obvator.poloniex.main.webview.jsinterface

import com.velrivex.design.view.LollipopFixedWebView
import org.json.JSONObject

interface JsHandler {
    fun handle(webView: LollipopFixedWebView, json: JSONObject)
}
