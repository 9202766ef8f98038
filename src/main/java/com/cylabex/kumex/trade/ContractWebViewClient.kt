/*
 * Keeps every link inside the same WebView by loading the requested URL there and reporting it
 * handled.
 */
package com.cylabex.kumex.trade

import android.webkit.WebView
import android.webkit.WebViewClient

class ContractWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
