/*
 * Feeds a futures market screen from two sources: contract info and the favourites list from
 * futureRepository, and the all-symbols ticker stream from futureWebSocketRepository. Each loader
 * switches to the main thread, pushes its result into one of the SingleLiveEvent fields and raises
 * errorEvent on failure. Every Rx subscription is added to disposables, so clear() ends all of
 * them together with the socket subscriptions.
 */
package com.obvator.poloniex.main.futures.slide.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class SlideFutureAllMarketViewModel @Inject constructor(
    private val futureRepository: FutureRepository,
    private val futureWebSocketRepository: FutureWebSocketRepository,
    app: Application,
) : BaseViewModel(app) {
    val kuMexInfosEvent = SingleLiveEvent<List<KuMexInfo>>()
    val marketListEvent = SingleLiveEvent<List<ContractQuotes>>()
    val favoritesEvent = SingleLiveEvent<List<FavoriteBean>>()
    val errorEvent = SingleLiveEvent<Boolean>()
    val stateLiveData = MutableLiveData<List<FutureMarketBean>?>(null)
    /**
     * When true, loadKuMexInfos keeps only contracts with isSupportGrid; the flag is read when the
     * list arrives, not when the call is made.
     */
    var gridOnly = false

    fun clear() {
        futureWebSocketRepository.unsubscribeAll()
        // Socket subscriptions are dropped first, then the Rx ones; because disposables is cleared
        // rather than disposed, the load and observe methods can subscribe again afterwards.
        disposables.clear()
    }

    fun loadKuMexInfos() {
        futureRepository.getKuMexInfos(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ infos ->
                kuMexInfosEvent.value =
                    if (gridOnly) infos.filter { it.isSupportGrid }
                    else infos
            }, {
                // Only a true flag is sent, so the view gets no detail about which load failed.
                errorEvent.value = true
            })
            .addTo(disposables)
    }

    fun observeFavorites() {
        futureRepository.listFavorites()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { result ->
                if (result is Result.Success) {
                    // Each favourite symbol code becomes a FavoriteBean with only symbol set.
                    favoritesEvent.value =
                        result.value.map { FavoriteBean(symbol = it) }
                } else if (result is Result.Failure) {
                    // A result that is neither Success nor Failure changes nothing.
                    errorEvent.value = true
                }
            }
            .addTo(disposables)
    }

    fun observeMarketList() {
        // Each emission is taken as the complete quote list and replaces the previous value of
        // marketListEvent.
        futureWebSocketRepository.observeTicker("all")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                marketListEvent.value = it as List<ContractQuotes>
            }, {
                errorEvent.value = true
            })
            .addTo(disposables)
    }

}
