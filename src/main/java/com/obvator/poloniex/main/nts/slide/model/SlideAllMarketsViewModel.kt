package com.obvator.poloniex.main.nts.slide.model

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import javax.inject.Inject

class SlideAllMarketsViewModel @Inject constructor(
        val tradeRepository: NewTradeSystemRepository,
        private val webSocketRepository: NewTradeSystemWebSocketRepository,
        app: Application) : BaseViewModel(app) {


    val navigationEvent = SingleLiveEvent<Any>()
    val toastEvent = SingleLiveEvent<Any>()
    val refreshEvent = SingleLiveEvent<Any>()
    val dismissEvent = SingleLiveEvent<Any>()
    /**
     * Holds null until a list is posted.
     */
    val marketsLiveData = MutableLiveData<List<MarketBean>>(null)
    val zoneSelectedEvent  =  SingleLiveEvent<String>()
    val isLoading= MutableLiveData(false)

    /**
     * Disposes every subscription kept in disposables, including those made by loadMarkets.
     */
    fun clear() {
        disposables.clear()
    }


    /**
     * Each call adds one more subscription; the status and any error are only logged, never passed
     * on.
     */
    fun loadMarkets() {
        disposables.add(tradeRepository.observeAccountStatus().subscribe({
            Log.e("SlideAllMarketsViewModel","subscribe${it}")
        }, { t: Throwable? ->
            Log.e("SlideAllMarketsViewModel","throwable${t}")

        }))
    }

}
