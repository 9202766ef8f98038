/*
 * Holds the injected futures repositories and a LiveData of trade items for the trades controller
 * to observe. The controller also reads futureWebSocketRepository directly when it unsubscribes.
 */
package com.obvator.poloniex.main.nts.markettrades

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import javax.inject.Inject

internal class FuturesMarketTradesViewModel @Inject constructor(
    val futureRepository: FutureRepository,
    val futureWebSocketRepository: FutureWebSocketRepository,
    application: Application,
) : BaseViewModel(application) {
    val tradesLiveData = MutableLiveData<List<FuturesTradeItem>>()
}
