/*
 * Answers the futuresCouponPlaceOrder message by logging its data string on the main thread and
 * replying with only uuid and method. The constructor also subscribes to customer updates and logs
 * each change; this skips Customer.UNKNOWN and repeated values. That subscription is kept in
 * disposables.
 */
package com.obvator.poloniex.main.webview.jsHandlerImpl

import android.app.Activity
import com.velrivex.design.view.LollipopFixedWebView
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.main.webview.WebViewInjectorForFragment
import com.obvator.poloniex.main.webview.jsinterface.JsHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.json.JSONObject
import timber.log.Timber
import java.lang.ref.WeakReference

class CouponCenterHandler(
    customerManager: CustomerManager,
    val futureManager: FutureManager,
    val activity: Activity?,
    val navigationManager: NavigationManager,
    val webviewControllerRef: WeakReference<WebViewFragment>
) :
    JsHandler {

    /**
     * Holds the customer subscription created in init.
     */
    val disposables = CompositeDisposable()

    override fun handle(webView: LollipopFixedWebView, fromJs: JSONObject) {
        val dataToH5 = JSONObject()
        Observable.create<String> { emitter ->
            emitter.onNext(fromJs.optString("data"))
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("ec futuresCouponPlaceOrder：$it")
                },
                { })
        // The reply is sent right away and does not carry anything from the logged data.
        WebViewInjectorForFragment.invokeCallback(webView, fromJs, dataToH5)
    }

    var initialized = false


    init {
        // distinctUntilChanged comes after the filter, so a customer equal to the previous known
        // one is not logged again, even if Customer.UNKNOWN was emitted in between.
        customerManager.observeCustomer()
            .filter { it != Customer.UNKNOWN }
            .distinctUntilChanged()
            .subscribe{
                Timber.d("customerManager")
            }.addTo(disposables)
    }

}
