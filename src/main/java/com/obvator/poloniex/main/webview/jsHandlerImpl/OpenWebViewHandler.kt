/*
 * Opens a new WebViewActivity for a URL the page supplies, on the main thread, and answers the
 * page at once with an empty response.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import android.app.Activity
import android.net.Uri
import com.velrivex.design.view.LollipopFixedWebView
import com.obvator.poloniex.main.webview.WebViewActivity
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import timber.log.Timber

class OpenWebViewHandler(
    val activity: Activity?
) : JsHandler {
    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val response = JSONObject()
        Observable.create<JSONObject> { emitter ->
            emitter.onNext(fromJs)
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d(it.toString())
                // With no activity nothing starts, but the page still gets its callback below. A
                // missing "url" parses as an empty Uri, and "isNativeNav" (false when absent) is
                // passed as ableSetTitle.
                activity?.let { context ->
                    context.startActivity(
                        WebViewActivity.newIntent(
                            context,
                            Uri.parse(it.optString("url")),
                            ableSetTitle = it.optBoolean("isNativeNav", false)
                        )
                    )
                }
            }, {
                Timber.e(it)
            })
    
        WebViewInjectorForFragment.invokeCallback(webView, fromJs, response)
    }
}
