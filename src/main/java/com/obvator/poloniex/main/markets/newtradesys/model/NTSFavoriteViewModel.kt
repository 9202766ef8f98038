package com.obvator.poloniex.main.markets.newtradesys.model

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.Observable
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

    /**
     * These flags are nullable. isEmpty starts true while the other three start false.
     */
    var isSelected: Boolean? = false
    var isLoading: Boolean? = false
    var isEmpty: Boolean? = true
    var isRefreshing: Boolean? = false

    val favorites = SingleLiveEvent<Any>()
    val filterEvent = SingleLiveEvent<Any>()
    val searchEvent = SingleLiveEvent<Any>()
    val currency = SingleLiveEvent<String>()
    val errorEvent = SingleLiveEvent<Any>()
    val currencyEvent = SingleLiveEvent<String>()
    val sortEvent = SingleLiveEvent<Any>()
    val reloadEvent = SingleLiveEvent<Any>()
    val emptyEvent = SingleLiveEvent<Any>()
    val openEvent = SingleLiveEvent<Any>()
    val closeEvent = SingleLiveEvent<Any>()
    val updateEvent = SingleLiveEvent<Any>()


    /**
     * Subscribing runs FavoriteWebSocketSubscriber, which drops every websocket subscription held
     * by the repository. The disposable is kept so the subscription ends with this view model.
     */
    fun clear() {
        Observable.create(FavoriteWebSocketSubscriber(this, 1))
            .subscribe { }
            .addTo(disposables)
    }

    fun observeTradeSystem() {
        // Ticker lists go to updateEvent and failures go to errorEvent. The disposable is tracked
        // so the stream stops when disposables is cleared.
        newTradeSystemRepository.getTickerList()
            .subscribe(
                { updateEvent.value = it },
                { errorEvent.value = it }
            )
            .also { disposables.add(it) }
    }

    /**
     * The stored currency is pushed through currencyEvent at once, followed by every later value
     * from currencyFlow. The currency field is not set here.
     */
    fun refreshCurrency() {
        sharedPrefs.getCurrency()
            .also {
                currencyEvent.value = it
            }

        // This collector runs until viewModelScope is cancelled. Each call starts another one.
        viewModelScope.launch {
            assetsManager.currencyFlow.collect {
                currencyEvent.value = it
            }
        }
    }

    fun observeFavorites() {
        // Account status updates feed favorites, and failures go to errorEvent.
        newTradeSystemRepository.observeAccountStatus()
            .subscribe(
                { favorites.value = it },
                { errorEvent.value = it }
            )
            .also { disposables.add(it) }
    }

}
