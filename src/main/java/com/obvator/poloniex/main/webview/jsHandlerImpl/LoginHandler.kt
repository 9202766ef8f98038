/*
 * Opens the native sign-in screen when the web page asks for it. The payload goes through a
 * one-item Observable so that the activity starts on the main thread. The page's callback is
 * invoked right away with an empty response and does not wait for the login screen.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import android.app.Activity
import com.velrivex.design.view.LollipopFixedWebView
import com.belbetor.authentication.AuthenticationActivity
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import timber.log.Timber

class LoginHandler(
    val activity: Activity
) : JsHandler {
    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val response = JSONObject()
        Observable.create<JSONObject> { emitter ->
            emitter.onNext(fromJs)
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A missing "email" becomes an empty string, so the screen opens with no account
                // filled in.
                val loginIntent =
                    AuthenticationActivity.newIntent(activity, loginAccount = it.optString("email", ""))
                activity.startActivity(loginIntent)
            }, {
                Timber.e(it)
            })

        WebViewInjectorForFragment.invokeCallback(webView, fromJs, response)
    }
}
