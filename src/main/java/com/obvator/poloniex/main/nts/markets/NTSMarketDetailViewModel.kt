/*
 * Holds the observable state of a market detail screen: current symbol, chart interval, price
 * change, order book, kline results, trades, all symbols and several loading flags. Dependencies
 * are injected through the constructor. The REST and WebSocket repositories and the preferences
 * are kept as private fields, while the navigation and customer managers are plain constructor
 * parameters. Most streams are MutableLiveData, but selection removal and kline loading use
 * SingleLiveEvent.
 */
package com.obvator.poloniex.main.nts.markets

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import javax.inject.Inject

class NTSMarketDetailViewModel @Inject constructor(
    private val repository: NewTradeSystemRepository,
    private val wsRepository: NewTradeSystemWebSocketRepository,
    private val sharedPreferences: SharedPreferences,
    navigationManager: NavigationManager,
    customerManager: CustomerManager,
    application: Application
) : BaseViewModel(application) {

    // LiveData
    val currentSymbolLiveData = MutableLiveData<Any>()

    val currentKLineTypeLiveData = MutableLiveData<SpotIntervalType>()

    val priceChangeLiveData = MutableLiveData<Any>()
    val orderBookLiveData = MutableLiveData<List<Any>>()
    /**
     * Nullable, so null can be posted. The star projection lets results of any entity type share
     * this one stream.
     */
    val klineLiveData = MutableLiveData<KLineFetchResult<*>?>()
    val tradeListLiveData = MutableLiveData<List<Any>>()

    val allSymbolsLiveData = MutableLiveData<List<Any>>()

    /**
     * Starts at the Invalid instance rather than null, so the field has a non-null value before
     * any interval is chosen.
     */
    private var currentIntervalType: SpotIntervalType = SpotIntervalType.Invalid.instance

    val removeSelectionLiveData = SingleLiveEvent<Any>()

    val isLoadingLiveData = MutableLiveData<Boolean>()

    val isOrderBookLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * Unlike the order book and trade list flags, kline loading goes through SingleLiveEvent.
     */
    val isKLineLoadingLiveData = SingleLiveEvent<Boolean>()
    val isTradeListLoadingLiveData = MutableLiveData<Boolean>()


}
