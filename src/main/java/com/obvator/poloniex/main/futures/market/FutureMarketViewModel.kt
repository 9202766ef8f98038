/*
 * Holds the futures market screen's state as one-shot SingleLiveEvent channels and plain flags
 * that the UI and other classes read and write. From construction on, each session emission
 * reloads the KuMex infos. The result is posted to marketEvent, or the error to errorEvent, on the
 * main thread. getCurrency passes each currencyFlow value into currencyEvent from viewModelScope.
 * Rx subscriptions go into disposables, which comes from BaseViewModel.
 */
package com.obvator.poloniex.main.futures.market

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.launch

class FutureMarketViewModel @Inject constructor(
        val futureRepository: FutureRepository,
        val futureWebSocketRepository: FutureWebSocketRepository,
        val newTradeSystemRepository: NewTradeSystemRepository ,
        val assetsManager: AssetsManager,
        val sharedPrefs: SharedPreferences,
        sessionManager: SessionManager,
        application: Application
) : BaseViewModel(application) {

    var initialized = false

    var isFiatVisible: Boolean? = true

    var isVolumeVisible: Boolean? = true

    var isRateVisible: Boolean? = true

    var isPriceVisible: Boolean? = true

    @JvmField
    val errorEvent = SingleLiveEvent<Any>()
    val loadingEvent = SingleLiveEvent<Any>()
    val successEvent = SingleLiveEvent<Any>()
    val navigationEvent = SingleLiveEvent<Any>()
    val marketEvent = SingleLiveEvent<Any>()
    val currencyEvent = SingleLiveEvent<Any>()
    val tradeEvent = SingleLiveEvent<Any>()
    val clickEvent = SingleLiveEvent<Any>()

    val refreshEvent = SingleLiveEvent<Any>()
    @JvmField
    val messageEvent = SingleLiveEvent<Pair<Boolean, String>>()
    val dismissEvent = SingleLiveEvent<Any>()

    /** Session, list and favorite results that the split-out MarketCallback writes. */
    @JvmField
    var fullySignedIn = false
    @JvmField
    val marketList = SingleLiveEvent<Any>()
    @JvmField
    val favorites = SingleLiveEvent<Any>()
    @JvmField
    val favoriteEvent = SingleLiveEvent<Any>()
    @JvmField
    val favoriteCancelEvent = SingleLiveEvent<Any>()
    @JvmField
    val tickerList = SingleLiveEvent<Any>()
    @JvmField
    val contractSymbols = SingleLiveEvent<Any>()

    /**
     * Subscribed once at construction, so every session the manager emits triggers a fresh
     * loadKuMexInfos call.
     */
    init {
        sessionManager.observeSession()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadKuMexInfos() }.addTo(disposables)
    }

    /**
     * Observing on the main thread is needed because assigning value on these events must happen
     * there. Each call adds one more subscription to disposables.
     */
    fun loadKuMexInfos() {
        futureRepository.getKuMexInfos()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ marketEvent.value = it },
                        { errorEvent.value = it }).addTo(disposables)
    }

    fun loadData() {
        Observable.create<Any> { emitter -> emitter.onComplete() }
                .subscribe().addTo(disposables)
    }

    /**
     * viewModelScope runs on the main dispatcher, so value can be assigned directly. Collection
     * lasts until the scope is cancelled, and each call launches another collector, so calling it
     * twice delivers every value twice.
     */
    fun getCurrency() {
        viewModelScope.launch {
            assetsManager.currencyFlow.collect {
                currencyEvent.value = it
            }
        }
    }
}
