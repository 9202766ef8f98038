/*
 * Shows a short toast built from the app's toast_content layout when the page asks, on the main
 * thread, and answers the page immediately with an empty response.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.velrivex.design.view.LollipopFixedWebView
import com.obvator.poloniex.R
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import timber.log.Timber

class ToastHandler : JsHandler {

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val response = JSONObject()


        Observable.create<JSONObject> { emitter ->
            emitter.onNext(fromJs)
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Nothing from the payload is used. The toast's content comes entirely from
                    // this layout, inflated with the web view's context.
                    val layout = View.inflate(webView.context, R.layout.toast_content, null)

                    val toast = Toast(webView.context)
                    toast.duration = Toast.LENGTH_SHORT
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                    toast.view = layout

                    toast.show()
                }, {
                    Timber.e(it)
                }
            )

        WebViewInjectorForFragment.invokeCallback(webView, fromJs, response)
    }
}
