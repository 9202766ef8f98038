/*
 * Fetches the trades of one order from the repository and exposes them as LiveData for the
 * controller. loadTrades uses orderNumber as it is at call time, and each subscription is kept in
 * disposables until clear drops them. A success posts the list to trades, while an ApiException
 * sets apiError and emptyState.
 */
package com.obvator.poloniex.main.transhistory.tradedetail

import android.annotation.SuppressLint
import android.app.Application
import androidx.databinding.ObservableField
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.OrderTradeBean
import com.velrivex.poloniex.domain.repository.NtsRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.base.MutableLiveData2
import com.obvator.poloniex.main.base.binding.command.BackCommand
import io.reactivex.disposables.CompositeDisposable

class TradeDetailViewModel(
    private val repository: NtsRepository,
    private val sessionManager: SessionManager,
    application: Application
) :
        BaseViewModel(application) {

    /**
     * Observable so bound views can react; set true on API errors and empty results, and false
     * when trades arrive.
     */
    val emptyState = ObservableField<Boolean>(false)
    private val apiErrorEvent = MutableLiveData2<Boolean>()
    val apiError: MutableLiveData2<Boolean>
        get() = apiErrorEvent
    val trades = MutableLiveData2<List<OrderTradeBean>>()
    var currencyPair = ""
    var orderNumber = ""
    private val disposables = CompositeDisposable()

    private fun postTrades(tradesList: List<OrderTradeBean>) {
        this.trades.value = tradesList
    }

    private fun postError(e: Throwable) {
        // Only ApiException produces an event; any other throwable is dropped here and the
        // controller is not notified.
        if (e is ApiException) {
            apiErrorEvent.value = true
            emptyState.set(true)
        }
    }

    fun clear() {
        disposables.clear()
    }

    fun loadTrades() {
        // Each call adds another subscription, and earlier ones are not cancelled first.
        disposables.add(repository.fetchOrderTrades(orderNumber)
            .subscribe(this::postTrades, this::postError))
    }

    @SuppressLint("CheckResult")
    val backCommand = BackCommand {
        goBack()
    }

}
