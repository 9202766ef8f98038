package com.obvator.poloniex.main.webview

import org.json.JSONObject

object WebViewUtils {

    /**
     * Writes the outcome of a page request into the reply that goes back to the page: whether it
     * succeeded and a message about it.
     */
    fun getDefaultMessage(success: Boolean, response: JSONObject, message: String): JSONObject {
        return response.put("success", success).put("message", message)
    }
}
