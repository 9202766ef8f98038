/*
 * Sets the web-view controller's title from the page's "title" field on the main thread and
 * answers the page at once with an empty response.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.design.view.LollipopFixedWebView
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import org.json.JSONObject
import timber.log.Timber

class SetTitleHandler(
    val webviewControllerRef: WeakReference<*>
) : JsHandler {

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val response = JSONObject()

        Observable.create<JSONObject> { emitter ->
            emitter.onNext(fromJs)
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A missing title becomes an empty string, which is still passed on.
                val title = it.optString("title")

                // If the weakly held controller has been collected, the title change is skipped,
                // and the page is still answered below.
                val webviewController = webviewControllerRef.get() ?: return@subscribe
                (webviewController as IWebViewController).setTitle(title)

            }, {

                Timber.e(it)
            })

        WebViewInjectorForFragment.invokeCallback(webView, fromJs, response)
    }
}
