/*
 * A container view model whose only work is to observe the session from construction. Each
 * emission goes to a CallbackConsumer that wraps an ObservedValueDispatcher bound to this view
 * model. The subscription is disposed along with the other disposables.
 */
package com.obvator.poloniex.main.nts.markets.details

import android.app.Application
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.markets.newtradesys.model.CallbackConsumer
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class MarketDetailContainerVM @Inject constructor(
        publicMarketsManager: PublicMarketsManager,
        sessionManager: SessionManager,
        application: Application) : BaseViewModel(application) {

    /**
     * Each session emission is handled on the main thread, and the subscription is tied to
     * disposables.
     */
    init {
        sessionManager.observeSession()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackConsumer(29, ObservedValueDispatcher(this, 13)))
                .addTo(disposables)
    }

}
