/*
 * Hands the page's share request to CallbackLambda on the main thread, after subscribing on the io
 * scheduler. handle itself never calls invokeCallback. The lambda receives this handler, the web
 * view, the payload and the response object, and is invoked with the payload.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.design.view.LollipopFixedWebView
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.CallbackLambda
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import timber.log.Timber

class ShareActionHandler(
    val navigationManager: NavigationManager
) : JsHandler {

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val response = JSONObject()
        Observable.create<JSONObject> { emitter ->
            emitter.onNext(fromJs)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Logs the full payload at debug level before sharing.
                    Timber.d(it.toString())
                    // Opens the share screen with the page's share data and calls the page back.
                    CallbackLambda(this, webView, fromJs, response, 4).invoke(it)
                },
                {
                    Timber.e(it)
                }
            )


    }
}
