/*
 * Backs the all-markets slide panel. refresh subscribes to the repository's account-status stream,
 * maps each symbol list to MarketBean rows and posts them as a Result to marketListResult. Zone
 * loads and chip taps are pushed out through refreshEvent and zoneResult. One-shot signals use
 * SingleLiveEvent, and ongoing state uses MutableLiveData. Each subscription is added to
 * disposables, which clear() cancels.
 */
package com.obvator.poloniex.main.nts.slide.model

import android.app.Application
import android.util.Log
import android.view.View
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.main.nts.slide.MarketsWithSymbolNavigationEvent
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import javax.inject.Inject

class SlideAllMarketsViewModel @Inject constructor(
        val tradeRepository: NewTradeSystemRepository,
        private val webSocketRepository: NewTradeSystemWebSocketRepository,
        app: Application) : BaseViewModel(app) {


    val navigationEvent = SingleLiveEvent<MarketsWithSymbolNavigationEvent>()
    val toastEvent = SingleLiveEvent<List<SymbolZone>>()
    val refreshEvent = SingleLiveEvent<List<SymbolZone>>()
    val dismissEvent = SingleLiveEvent<Any>()
    /**
     * This starts as null, so an observer sees null until a value is set.
     */
    val marketsLiveData = MutableLiveData<List<MarketBean>>(null)
    val zoneSelectedEvent  =  SingleLiveEvent<SymbolZone>()
    val isLoading= MutableLiveData(false)

    /**
     * The zone picked for the page shown and the markets the pages filter; a failed load is
     * passed on as a failure.
     */
    val zoneResult = MutableLiveData<Result<SymbolZone>>()
    val marketListResult = MutableLiveData<Result<List<MarketBean>>>()

    // The zones loaded for the panel become its tabs and chips.
    fun onSymbolZoneSuccess(zones: List<SymbolZone>) {
        refreshEvent.value = zones
    }

    // A tapped chip selects its zone for the page shown.
    fun onZoneChipClicked(view: View, zone: SymbolZone) {
        zoneResult.value = Result.success(zone)
    }

    /**
     * Reloads the markets: each symbol list becomes the market rows the pages filter by zone and
     * search.
     */
    fun refresh() {
        // postValue lets the stream deliver from any thread. A stream error is posted as
        // Result.failure, so observers handle both outcomes on the same LiveData.
        disposables.add(tradeRepository.observeAccountStatus().subscribe({ symbols ->
            marketListResult.postValue(Result.success(symbols.map { it.toMarketBean() }))
        }, { t: Throwable ->
            marketListResult.postValue(Result.failure(t))
        }))
    }

    /**
     * A "NORMAL" state becomes mode "--". maxLeverage is set only when cross margin is present and
     * supported; otherwise it is null, which hides the leverage label in the list rows. A sort of
     * "3" becomes 3, and a non-numeric sort becomes null.
     */
    private fun SymbolInfo.toMarketBean() = MarketBean(
        tradableStartTime = tradableStartTime,
        symbol = symbol,
        baseCurrencyName = baseCurrencyName,
        quoteCurrencyName = quoteCurrencyName,
        zones = symbolZones,
        priceScale = tradeLimit.priceScale,
        quantityScale = tradeLimit.quantityScale,
        amountScale = tradeLimit.amountScale,
        mode = if (state == "NORMAL") "--" else state,
        displayName = displayName,
        maxLeverage = crossMargin?.takeIf { it.supportCrossMargin }?.maxLeverage,
        sort = sort.toIntOrNull(),
        symbolTags = symbolTags,
    )

    fun clear() {
        // This cancels every subscription started by refresh and loadMarkets.
        disposables.clear()
    }


    fun loadMarkets() {
        // This subscribes to the same stream as refresh, but only logs each emission and each
        // error.
        disposables.add(tradeRepository.observeAccountStatus().subscribe({
            Log.e("SlideAllMarketsViewModel","subscribe${it}")
        }, { t: Throwable? ->
            Log.e("SlideAllMarketsViewModel","throwable${t}")

        }))
    }

}
