/*
 * Opens the futures trading screen when the page asks. The message's data value passes through the
 * stream, and on the main thread the futures trading screen is emitted to navigation. The page is
 * answered immediately with a reply that carries only uuid and method.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import com.velrivex.design.view.LollipopFixedWebView
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class FutureTradeHandler(val navigationManager: NavigationManager) : JsHandler {

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val dataToH5 = JSONObject()
        //这边是来自web的消息，需要做两件事 1。显示界面 2。回callback给h5状态
        Observable.create<String> { emitter ->
            emitter.onNext(fromJs.optString("data"))
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    //进入合约交易界面
                    navigationManager.emitRouterScreen(RouterScreen.FuturesTrade(""))
                },
                { })

        // Does not wait for the navigation, so the reply cannot report whether the screen opened.
        WebViewInjectorForFragment.invokeCallback(webView,fromJs,dataToH5)
    }
}
