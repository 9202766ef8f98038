/*
 * Drives the favorites screen by forwarding repository results into SingleLiveEvent fields:
 * account status goes to favorites, or to searchEvent when the true flag is passed, tickers go to
 * updateEvent, and every failure goes to errorEvent. Favorite edits are sent as add or remove
 * requests whose only visible outcome is an error. Sort choices and mapped symbol rows are relayed
 * straight through events without being stored. Every subscription is kept in disposables, and
 * clear runs FavoriteWebSocketSubscriber to drop the socket subscriptions.
 */
package com.obvator.poloniex.main.markets.newtradesys.model

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import javax.inject.Inject

class NTSFavoriteViewModel @Inject constructor(
    val newTradeSystemRepository: NewTradeSystemRepository,
    val newTradeSystemWebSocketRepository: NewTradeSystemWebSocketRepository,
    val assetsManager: AssetsManager,
    val sharedPrefs: SharedPreferences,
    val sessionManager: SessionManager,
    application: Application
) : BaseViewModel(application) {

    var exception = false

    var isSelected: Boolean? = false
    var isLoading: Boolean? = false
    var isEmpty: Boolean? = true
    var isRefreshing: Boolean? = false

    val favorites = SingleLiveEvent<Any>()
    val filterEvent = SingleLiveEvent<Any>()
    val searchEvent = SingleLiveEvent<Any>()
    val currency = SingleLiveEvent<String>()
    val errorEvent = SingleLiveEvent<Any>()
    val currencyEvent = SingleLiveEvent<List<ExchangeRate>>()
    val sortEvent = SingleLiveEvent<Any>()
    val reloadEvent = SingleLiveEvent<Any>()
    val emptyEvent = SingleLiveEvent<Any>()
    val openEvent = SingleLiveEvent<Any>()
    val closeEvent = SingleLiveEvent<Any>()
    val updateEvent = SingleLiveEvent<Any>()


    fun clear() {
        // Same teardown as the markets view model: with mode 1, unsubscribeAll runs during
        // subscribe on the calling thread, and the kept Disposable never sees an item.
        Observable.create(FavoriteWebSocketSubscriber(this, 1))
            .subscribe { }
            .addTo(disposables)
    }

    fun observeTradeSystem() {
        newTradeSystemRepository.getTickerList()
            .subscribe(
                { updateEvent.value = it },
                { errorEvent.value = it }
            )
            .also { disposables.add(it) }
    }

    /**
     * The stored currency is pushed through currency at once, followed by every later value
     * from currencyFlow.
     */
    fun refreshCurrency() {
        sharedPrefs.getCurrency()
            .also {
                currency.value = it
            }

        // Repeated calls each start another collector in viewModelScope, so a later currency value
        // is set once for every running collector.
        viewModelScope.launch {
            assetsManager.currencyFlow.collect {
                currency.value = it
            }
        }
    }

    // The symbols as market rows, to be filled by the tickers
    fun updateSymbols(symbols: List<SymbolInfo>) {
        // Builds one MarketBean per symbol, in input order; an empty list still emits an empty
        // list.
        reloadEvent.value = symbols.map { it.toMarketBean() }
    }

    fun refreshTradeSystem() {
        newTradeSystemRepository.observeAccountStatus(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ searchEvent.value = it }, { errorEvent.value = it })
            .addTo(disposables)
    }

    fun addFavorites(symbols: List<String>) {
        // Each symbol gets its own request and subscription. One failure doesn't stop the rest,
        // each failure overwrites errorEvent, and a repeated symbol is requested twice.
        symbols.forEach { symbol ->
            newTradeSystemRepository.addFavorite(symbol)
                .subscribe({ }, { errorEvent.value = it })
                .addTo(disposables)
        }
    }

    // A favorite symbol is removed, any other added
    fun updateFavorites(symbol: String?, isFavorite: Boolean) {
        // A null symbol sends no request and emits nothing.
        if (symbol == null) return
        val request = if (isFavorite) newTradeSystemRepository.removeFavorite(symbol) else newTradeSystemRepository.addFavorite(symbol)
        // Success does nothing; only a failure reaches errorEvent.
        request.subscribe({ }, { errorEvent.value = it }).addTo(disposables)
    }

    fun updateMarketSort(sortType: CurrentSelectSortType) {
        // Only relays the choice; no sort state is kept here.
        sortEvent.value = sortType
    }

    fun observeFavorites() {
        // With no observeOn, favorites is set on the thread observeAccountStatus emits on, whereas
        // refreshTradeSystem passes true and switches to the main thread.
        newTradeSystemRepository.observeAccountStatus()
            .subscribe(
                { favorites.value = it },
                { errorEvent.value = it }
            )
            .also { disposables.add(it) }
    }

}
