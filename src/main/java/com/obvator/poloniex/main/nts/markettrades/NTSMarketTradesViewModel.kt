/*
 * Holds the trades LiveData that the market trades controller observes with handler code 2, and
 * exposes the new trade system repository and the WebSocket repository. Nothing in this class
 * posts values itself.
 */
package com.obvator.poloniex.main.nts.markettrades

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import javax.inject.Inject

class NTSMarketTradesViewModel @Inject constructor(
    val repository: NewTradeSystemRepository,
    val newTradeSystemWebSocketRepository: NewTradeSystemWebSocketRepository,
    application: Application
) : BaseViewModel(application){
    val tradesLiveData = MutableLiveData<List<MarketTradeItem>>()
}
