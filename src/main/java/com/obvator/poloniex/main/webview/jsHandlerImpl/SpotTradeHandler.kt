/*
 * Turns the page's trade request into navigation to the exchange chart screen. The page's string
 * codes for side and market are mapped onto the Chart entry and destination enums, and the screen
 * is emitted through the NavigationManager on the main thread. The page is answered immediately
 * with an empty response.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.design.view.LollipopFixedWebView
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.RouterScreen.Chart.Destination
import com.velrivex.poloniex.domain.model.RouterScreen.Chart.Entry
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import timber.log.Timber

class SpotTradeHandler(
    val navigationManager: NavigationManager
) : JsHandler {

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val response = JSONObject()
        Observable.create<JSONObject> { emitter ->
            emitter.onNext(fromJs)
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val symbol = it.optString("symbol")
                // Codes "0" to "3" map to BUY, SELL, SHORT and COVER. Any other value, including a
                // missing one, falls back to BUY.
                val entry = it.optString("entry").let {entryString ->
                    when (entryString) {
                        "0" -> Entry.BUY
                        "1" -> Entry.SELL
                        "2" -> Entry.SHORT
                        "3" ->Entry.COVER
                        else -> Entry.BUY
                    }
                }
                // Only "200" selects MARGIN; "300", any other value and a missing value all give
                // SPOT.
                val dest = it.optString("dest").let { destination ->
                    when (destination) {
                        "200" -> Destination.MARGIN
                        "300" -> Destination.SPOT
                        else -> Destination.SPOT
                    }
                }

                // The numeric route is derived back from the enum: "200" gives 200, and an unknown
                // dest such as "999" still yields 300.
                val redirectTo =
                    if (dest == Destination.MARGIN) 200 else 300

                navigationManager.emitRouterScreen(
                    RouterScreen.Chart(
                        pair = symbol,
                        entry = entry,
                        dest = dest,
                        destination = RouterScreen.Chart.DEST_EXCHANGE_CHART,
                        routerTo = redirectTo
                    )
                )

            }, {
                Timber.e(it)
            })
        WebViewInjectorForFragment.invokeCallback(webView, fromJs, response)
    }
}
