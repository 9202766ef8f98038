/*
 * Fetches the order status for a currency id into a one-shot result event, and marks the token
 * state on every order book emission.
 */
package com.obvator.poloniex.main.currencyInfo.viewModel

import android.app.Application
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

class CurrencyInfoDetailViewModel @Inject constructor(application: Application,
                                                      private val newTradeSystemRepository: NewTradeSystemRepository,
                                                      val publicMarketsManager: PublicMarketsManager,
                                                      marketDetailManager: MarketDetailManager,
                                                      private val tokenManager: TokenManager
) : BaseViewModel(application) {

    /**
     * Must be set before loadDetail, which reads it at the moment of the call.
     */
    var currencyId = ""

    val loadingState = SingleLiveEvent<Boolean>()
    val detailResult = SingleLiveEvent<Any?>()

    fun loadDetail() {
        newTradeSystemRepository.getOrderStatus(currencyId)
            .subscribe({ detailResult.value = it }, { loadingState.value = false })
            .addTo(disposables)
    }

    init {
        marketDetailManager.orderBookProcessor
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureLatest()
            .subscribe({ tokenManager.publishTokenState(3, true) },
                { Timber.e("error=${it.localizedMessage}") })
            .addTo(disposables)
    }
}
