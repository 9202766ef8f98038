/*
 * Backs the all-markets screen by turning repository streams into LiveData: account status becomes
 * market rows plus an empty flag, trade status becomes exchange rates, system state becomes zones,
 * and the ticker list is forwarded as a refresh event. Each observe method subscribes once per
 * call and keeps its Disposable in disposables, and every failure lands in error. Currency comes
 * from shared preferences first and then from the assets manager's flow. clear subscribes to
 * MarketsWebSocketSubscriber to drop the socket subscriptions.
 */
package com.obvator.poloniex.main.markets.newtradesys.model

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import javax.inject.Inject

class NTSAllMarketsViewModel @Inject constructor(
    val newTradeSystemRepository: NewTradeSystemRepository,
    val newTradeSystemWebSocketRepository: NewTradeSystemWebSocketRepository,
    val assetsManager: AssetsManager,
    val sharedPrefs: SharedPreferences,
    val sessionManager: SessionManager,
    application: Application
) : BaseViewModel(application) {

    val loading = SingleLiveEvent<Any>()
    /**
     * Receives the Throwable from the error callback of every repository subscription below, so
     * the latest failure wins, whichever stream raised it.
     */
    val error = SingleLiveEvent<Any>()

    val markets = SingleLiveEvent<List<MarketBean>>()

    val zones = SingleLiveEvent<List<SymbolZone>>()
    /**
     * The market rows with their latest tickers; observers get nothing until the first list.
     */
    val sortedZones = MutableLiveData<List<MarketBean>>()

    val filterEvent = SingleLiveEvent<Any>()
    val searchEvent = SingleLiveEvent<Any>()
    val currency = SingleLiveEvent<String>()
    val refreshEvent = SingleLiveEvent<Any>()

    val isFavorite = MutableLiveData<Boolean>(false)

    val tickers = SingleLiveEvent<List<SymbolTicker>>()
    val exchangeRates = MutableLiveData<List<ExchangeRate>>()
    val childZones = MutableLiveData<List<SymbolZone>>()
    val showEmpty = SingleLiveEvent<Boolean>()

    /**
     * Another name for newTradeSystemRepository; both return the same instance.
     */
    val repository get() = newTradeSystemRepository

    fun clear() {
        // Mode 1 takes the non-zero branch. Because no scheduler is set, subscribing runs
        // unsubscribeAll right away on the calling thread, and since the emitter never fires, the
        // empty lambda never runs.
        Observable.create(MarketsWebSocketSubscriber(this, 1))
            .subscribe { }
            .addTo(disposables)
    }

    fun observeTradeSystem() {
        // Unlike observeMarkets, no observeOn is applied here, so refreshEvent is set on whatever
        // thread getTickerList emits on; observeZones works the same way.
        newTradeSystemRepository.getTickerList()
            .subscribe(
                { refreshEvent.value = it },
                { error.value = it }
            )
            .also { disposables.add(it) }
    }

    fun refreshCurrency() {
        sharedPrefs.getCurrency()
            .also {
                currency.value = it
            }

        // Each call launches one more collector, and all of them run until viewModelScope is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            assetsManager.currencyFlow.collect {
                currency.value = it
            }
        }
    }

    fun observeMarkets() {
        // Account status updates feed markets as rows, and failures go to error.
        newTradeSystemRepository.observeAccountStatus()
            .map { infos -> infos.map { it.toMarketBean() } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    markets.value = it
                    // True exactly when the mapped list is empty: an empty emission sets markets
                    // to an empty list and showEmpty to true.
                    showEmpty.value = it.isEmpty()
                },
                { error.value = it }
            )
            .also { disposables.add(it) }
    }

    fun observeExchangeRates() {
        newTradeSystemRepository.observeTradeStatus(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ exchangeRates.value = it }, { error.value = it })
            .addTo(disposables)
    }

    // A non-empty favorite list marks the screen as having favorites
    fun onFavorites(favorites: Any?) {
        // Examples: an empty list gives false and a one-item set gives true. Null, or a
        // non-collection such as a String, gives false because the safe cast yields null and null
        // == true is false.
        isFavorite.value = (favorites as? Collection<*>)?.isNotEmpty() == true
    }

    fun observeZones() {
        newTradeSystemRepository.observeSystemState(false)
            .subscribe(
                { zones.value = it },
                { error.value = it }
            )
            .also { disposables.add(it) }
    }
}

/**
 * A spot symbol as a market row; prices stay "--" until its ticker arrives.
 */
fun SymbolInfo.toMarketBean() = MarketBean(
    tradableStartTime = tradableStartTime,
    symbol = symbol,
    baseCurrencyName = baseCurrencyName,
    quoteCurrencyName = quoteCurrencyName,
    zones = symbolZones,
    priceScale = tradeLimit.priceScale,
    quantityScale = tradeLimit.quantityScale,
    amountScale = tradeLimit.amountScale,
    mode = state,
    displayName = displayName,
    sort = sort.toIntOrNull(),
    symbolTags = symbolTags
)
