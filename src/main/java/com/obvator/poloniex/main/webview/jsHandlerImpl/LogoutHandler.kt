/*
 * Answers the page's logout request only after the app signals a successful logout. It listens on
 * the LOGOUT_SUCCESS bus channel and turns a true event into a SetPreAuthToken action. That action
 * runs through the session manager's sessionListener transformer, and each item that comes out
 * triggers the page callback with an empty response. The handler only waits for the event and does
 * not start the logout itself.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import androidx.lifecycle.Observer
import com.velrivex.design.view.LollipopFixedWebView
import com.velrivex.poloniex.domain.session.SessionAction
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.utils.LiveEventBusKeys
import com.obvator.poloniex.utils.LiveEventBusUtils
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.json.JSONObject
import timber.log.Timber

class LogoutHandler(
    private val sessionManager: SessionManager
) : JsHandler {
    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        Flowable.create<SessionAction>({ emitter ->
            val observer = Observer<Boolean> { successful ->
                if (successful) {
                    // Only a true event counts; a false event is ignored and the stream keeps
                    // listening.
                    emitter.onNext(SessionAction.SetPreAuthToken())
                    emitter.onComplete()
                }
            }
            val logoutEvent = LiveEventBusUtils.with<Boolean>(LiveEventBusKeys.LOGOUT_SUCCESS)
            logoutEvent.observeForever(observer)
            // Runs on completion or disposal and unregisters the bus observer, so it does not stay
            // registered forever.
            emitter.setCancellable { logoutEvent.removeObserver(observer) }
        }, BackpressureStrategy.LATEST).compose(sessionManager.sessionListener)
            .subscribe({
                WebViewInjectorForFragment.invokeCallback(webView, fromJs, JSONObject())
            }, {
                Timber.e(it)
            })
    }
}
