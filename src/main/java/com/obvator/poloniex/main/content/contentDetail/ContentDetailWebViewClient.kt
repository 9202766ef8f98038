/*
 * Once a detail page finishes loading in the WebView, this client turns network images back on and
 * runs a script read from the app assets as a javascript: URL. The fragment's viewDestroyed flag
 * stops this work after the view is gone.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.webkit.WebView
import android.webkit.WebViewClient
import com.obvator.poloniex.databinding.FragmentContentDetailBinding
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class ContentDetailWebViewClient(private val fragment: ContentDetailFragment,
                                 private val webView: WebView) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // Returns early because the binding's root is needed below to get a context.
        if (fragment.viewDestroyed) return

        webView.settings.blockNetworkImage = false
        val context = (fragment.binding as FragmentContentDetailBinding).root.context
        // Reads the script bundled in assets; an I/O failure leaves it empty
        var input: InputStream? = null
        var output: ByteArrayOutputStream? = null
        val js = try {
            input = context.assets.open("JsForNews.txt")
            output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            while (true) {
                val read = input.read(buffer)
                // read returns -1 at end of stream, and a zero is treated the same way, which ends
                // the loop.
                if (read <= 0) break
                output.write(buffer, 0, read)
            }
            output.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        } finally {
            input?.close()
            output?.close()
        }
        val jsUrl = "javascript:($js)()"
        // The same URL goes to the analytics SDK hook and then to the WebView itself.
        JSHookAop.loadUrl(webView, jsUrl)
        webView.loadUrl(jsUrl)
    }

}
