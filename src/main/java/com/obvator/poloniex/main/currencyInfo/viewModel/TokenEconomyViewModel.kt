/*
 * Loads the token-economy detail for tokenId from the repository and publishes its parts through
 * four read-only StateFlows, each null until the first successful response. Callers set tokenId
 * first and then call getTokenEconomy. Each response is unpacked in order: unlock progress, then
 * the next-unlock bean enriched with the fiat rate, chosen currency and the token's USD price,
 * then chart and allocation. The rates come from AssetsManager snapshots and the currency stored
 * in SharedPreferences, read when the response arrives.
 */
package com.obvator.poloniex.main.currencyInfo.viewModel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.velrivex.poloniex.domain.model.token.Allocation
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.model.token.TokenUnlockProgressBean
import com.velrivex.poloniex.domain.model.token.UnLockChatBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class TokenEconomyViewModel @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    marketDetailManager: MarketDetailManager,
    private val assetsManager: AssetsManager,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel(application) {

    /**
     * 代币id
     */
    var tokenId = ""


    /**
     * Each pair keeps the mutable flow private and exposes only a read-only view, so only
     * getTokenEconomy writes to them.
     */
    private val _unlockProgress = MutableStateFlow<TokenUnlockProgressBean?>(null)
    val unlockProgress = _unlockProgress.asStateFlow()
    private val _nextUnlock = MutableStateFlow<NextTokenUnlockBean?>(null)
    val nextUnlock = _nextUnlock.asStateFlow()
    private val _allocation = MutableStateFlow<Allocation?>(null)
    val allocation = _allocation.asStateFlow()

    private val _chart = MutableStateFlow<List<UnLockChatBean>?>(null)
    val chart = _chart.asStateFlow()
    val loadingEvent = SingleLiveEvent<Boolean>()

    /**
     * USD price of tokenId from the latest ticker snapshot; stays zero until a response arrives.
     */
    var coinRate = BigDecimal.ZERO

    var selectedCurrency = ""

    var faitRate = BigDecimal.ZERO


    init {
        marketDetailManager.orderBookProcessor.onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureLatest()
            .subscribe({
            }, {
            }).addTo(disposables)
    }



    fun getTokenEconomy() {
        viewModelScope.launch {
            // On error the catch only raises loadingEvent and leaves every StateFlow at its
            // previous value.
            repository.getTokenDetail(tokenId)
                .asFlow()
                .catch {
                    loadingEvent.value = true

                }.collectLatest {
                    loadingEvent.value = true
                    _unlockProgress.emit(it.unlock)
                    val stableCoins = PriceUtils.stableCoins
                    // .value reads the current snapshot once, so later rate changes are not pushed
                    // into a bean that was already emitted.
                    val exchangeRates = assetsManager.exchangeRatesFlow.value
                    faitRate = PriceUtils.getFiatRate(sharedPreferences.getCurrency(), exchangeRates)
                    // The bean is filled in before it is emitted, so collectors of nextUnlock see
                    // the rates already set; when nextUnlock is null these writes are skipped and
                    // null is emitted.
                    it.nextUnlock?.faitRate = faitRate
                    selectedCurrency = sharedPreferences.getCurrency()
                    it.nextUnlock?.selectedCurrency = selectedCurrency
                    coinRate = PriceUtils.getUsdPrice(tokenId, assetsManager.symbolTickersFlow.value)
                    it.nextUnlock?.coinRate = coinRate
                    _nextUnlock.emit(it.nextUnlock)
                    _chart.emit(it.chart)

                    _allocation.emit(it.allocation)

                }
        }
    }
}
