/*
 * Loads a token's detail once per token id and turns it into an unlock flag and a next-unlock
 * alert, both published as one-shot events. The same flag is also pushed to the token manager on
 * each load and again on every order book emission, so the manager receives the latest known
 * status.
 */
package com.obvator.poloniex.main.currencyInfo.viewModel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class CurrencyInfoContainerViewModel @Inject constructor(application: Application,
                                                         private val repository: NewTradeSystemRepository,
                                                         marketDetailManager: MarketDetailManager,
                                                         val tokenManager: TokenManager
) : BaseViewModel(application) {

    var currentTokenId = ""
    val unlockStatus = SingleLiveEvent<Boolean>()
    val nextUnlockEvent = SingleLiveEvent<Pair<Boolean, Long>>()

    fun loadTokenEconomy(value: String) {
        // A repeated call with the same token id starts no new request; only a change of id,
        // or a failed earlier request, reloads.
        if (currentTokenId != value) {
            currentTokenId = value
            viewModelScope.launch {
                repository.getTokenDetail(currentTokenId)
                    .asFlow()
                    .catch {
                        Timber.d(it.message.toString())
                        // Clears the id only if no newer id has replaced it meanwhile, so the next
                        // call with this id retries.
                        if (currentTokenId == value) currentTokenId = ""
                    }
                    .collect {
                        // Only status "1" counts as unlocked; a null detail or any other status
                        // gives false.
                        val unlockBooleanValue = it?.status == "1"
                        tokenManager.publishTokenState(1, unlockBooleanValue)
                        unlockStatus.value = unlockBooleanValue
                        it?.nextUnlock?.time?.toLong()?.let { unlockTimeValue ->
                            // true when the next unlock is at most two days away
                            val verifyCheckOut = unlockTimeValue - System.currentTimeMillis() / 1000 <= 2 * 24 * 60 * 60
                            nextUnlockEvent.value = Pair(verifyCheckOut, unlockTimeValue)
                        }
                    }
            }
        }
    }

    init {
        marketDetailManager.orderBookProcessor
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureLatest()
            .subscribe({ tokenManager.publishTokenState(1, unlockStatus.value == true) },
                { Timber.e("error=${it.localizedMessage}") })
            .addTo(disposables)
    }
}
