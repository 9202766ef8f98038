/*
 * Recolors the navigation bar from the page's request on the main thread and answers the page
 * immediately with an empty response.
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

class SetColorHandler(
    val webviewControllerRef: WeakReference<*>
) : JsHandler {

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val response = JSONObject()

        Observable.create<JSONObject> { emitter ->
            emitter.onNext(fromJs)
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {

                    // "lightbar" defaults to true and is passed inverted to setNavBarColor.
                    val lightnavbar = it.optBoolean("lightbar", true)

                    val color = it.optString("bgcolor", "#FFFFFF")
                    // Normalizes "bgcolor", which is white when absent. A six-character value
                    // gains a "#", so "1A2B3C" becomes "#1A2B3C". In a longer value "0x" is
                    // replaced, so "0xFF1A2B3C" becomes "#FF1A2B3C", while "#1A2B3C" stays the
                    // same. Shorter values pass through unchanged.
                    val realColor = if (color.length == 6) {
                        "#$color"
                    } else if (color.length > 6) {
                        color.replace("0x", "#")
                    } else {
                        color
                    }

                    // The change is dropped without notice if the weakly held controller is gone.
                    val webviewController = webviewControllerRef.get() ?: return@subscribe
                    (webviewController as IWebViewController).setNavBarColor(
                        realColor,
                        !lightnavbar
                    )
                },
                {
                    Timber.e(it)
                }
            )
        WebViewInjectorForFragment.invokeCallback(webView, fromJs, response)
    }
}
