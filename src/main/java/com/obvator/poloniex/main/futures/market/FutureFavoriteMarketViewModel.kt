/*
 * Exposes futures favorites, contract info, fiat currency and session state to the UI as one-shot
 * events. The session stream is subscribed in init, and loadKuMexInfos and listenFavorites each
 * start an Rx subscription on demand. Each delivers on the main thread to a FavoriteMarketCallback
 * that is given this ViewModel, wrapped in a ConsumerDispatcher. Rx subscriptions are collected in
 * disposables and released by clear(), while the currency flow lives in viewModelScope.
 */
package com.obvator.poloniex.main.futures.market

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.ralvovo.ui.DispatchingCallback
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.content.ConsumerDispatcher
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * ViewModel for the Futures Favorite Market tab.
 */
class FutureFavoriteMarketViewModel @Inject constructor(
    val futureRepository: FutureRepository,
    val futureWebSocketRepository: FutureWebSocketRepository,
    val newTradeSystemRepository: NewTradeSystemRepository,
    private val assetsManager: AssetsManager,
    private val sharedPrefs: SharedPreferences,
    sessionManager: SessionManager,
    application: Application
) : BaseViewModel(application) {

    // Events for communicating with UI
    val updateEvent = SingleLiveEvent<Any?>()
    val kuMexInfoEvent = SingleLiveEvent<Any?>()
    val errorEvent = SingleLiveEvent<Any?>()
    val favoritesEvent = SingleLiveEvent<Any?>()
    val turnOverEvent = SingleLiveEvent<Any?>()
    val currency = SingleLiveEvent<String>()
    val priceEvent = SingleLiveEvent<Any?>()
    val favoriteEvent = SingleLiveEvent<Any?>()
    val loadingEvent = SingleLiveEvent<Any?>()
    val messageEvent = SingleLiveEvent<Any?>()

    /** Session and list results that the split-out FavoriteMarketCallback writes. */
    @JvmField
    var fullySignedIn = false
    @JvmField
    val favorites = SingleLiveEvent<Any?>()
    @JvmField
    val marketList = SingleLiveEvent<Any?>()
    @JvmField
    val tickerList = SingleLiveEvent<Any?>()
    @JvmField
    val contractSymbols = SingleLiveEvent<Any?>()

    // State flags
    var isFirstLoad = false
    var isFavoriteSelected: Boolean? = false
    var isLoading: Boolean? = false
    var isEnabled: Boolean? = true
    var isRefreshing: Boolean? = false

    /**
     * Subscribing at construction lets session changes reach the callback before any load method
     * runs, and clear() also stops this subscription.
     */
    init {
        // Session updates are handled by callback 0
        sessionManager.observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerDispatcher(26, FavoriteMarketCallback(this, 0)))
            .addTo(disposables)
    }

    /**
     * Clear all disposables
     */
    fun clear() {
        // Observable.create runs the DispatchingCallback synchronously on subscribe, before the
        // clear. CompositeDisposable.clear then disposes every subscription added so far,
        // including this one, and leaves the container usable.
        Observable.create(DispatchingCallback(this, 26)).subscribe()
            .addTo(disposables)
        disposables.clear()
    }

    /**
     * Load KuMex infos
     */
    fun loadKuMexInfos() {
        // The first consumer receives the loaded info and the second receives the error. Each call
        // adds another subscription.
        futureRepository.getKuMexInfos()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerDispatcher(21, FavoriteMarketCallback(this, 9)),
                ConsumerDispatcher(22, FavoriteMarketCallback(this, 1))
            )
            .addTo(disposables)
    }

    /**
     * Listen to favorite markets changes
     */
    fun listenFavorites() {
        // Consecutive equal emissions are dropped, so the callback sees only changed values.
        // Calling this twice leaves two live subscriptions.
        futureRepository.listFavorites()
            .observeOn(AndroidSchedulers.mainThread()) // Switch to the main thread to apply the value
            .distinctUntilChanged()
            .subscribe(ConsumerDispatcher(23, FavoriteMarketCallback(this, 2)))
            .addTo(disposables)
    }

    /**
     * Get currency from assets manager
     */
    fun getCurrency() {
        // viewModelScope runs on the main dispatcher, so setting currency.value here is on the
        // main thread. The collector is cancelled when the ViewModel is cleared, not by clear(),
        // and each call launches another collector.
        viewModelScope.launch {
            assetsManager.currencyFlow.collect { fiatCurrency ->
                currency.value = fiatCurrency
            }
        }
    }
}
