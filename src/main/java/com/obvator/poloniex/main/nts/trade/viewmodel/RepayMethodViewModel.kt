/*
 * Holds the state RepayMethodHandler shares: symbols kept for currencyFilter, the ranked result on
 * symbolsEvent, and the handler's subscriptions in disposables.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel

import android.app.Application
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import javax.inject.Inject

class RepayMethodViewModel @Inject constructor(
    val repository: NewTradeSystemRepository,
    application: Application
) : BaseViewModel(application) {

    val symbolInfos = arrayListOf<SymbolInfo>()
    var currencyFilter = ""

    val symbolsEvent = SingleLiveEvent<List<SymbolInfo>>()

    /**
     * Disposes every request added to disposables, so no later result reaches the handler.
     */
    fun clear() {
        disposables.clear()
    }
}
