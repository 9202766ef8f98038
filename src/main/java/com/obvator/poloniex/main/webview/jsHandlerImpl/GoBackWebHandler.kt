/*
 * Handles goback by logging the emitted value on the main thread and answering the page at once
 * with a reply that carries only uuid and method.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.design.view.LollipopFixedWebView
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import timber.log.Timber
import java.lang.ref.WeakReference

class GoBackWebHandler(val webviewControllerRef:WeakReference<WebViewFragment>) :
    JsHandler {

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val dataToH5 = JSONObject()

        Observable.just(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Timber.d("goback:$it")
            }
        //回callback给h5状态
        WebViewInjectorForFragment.invokeCallback(webView,fromJs,dataToH5)
    }
}
