/*
 * Polls the home ticker for the pairs screen once the home session is ready. A Ready event loads
 * symbol info, then starts a ticker poll that publishes new assets to pairs, saves top gainers and
 * losers to the HomeManager, and fetches candles into chartData whenever the set of pair names
 * changes. symbolInfos supplies each pair's price scale, and clear stops every subscription.
 */
package com.obvator.poloniex.main.home.ntslisting

import android.app.Application
import com.velrivex.poloniex.domain.home.HomeManager
import com.velrivex.poloniex.domain.home.HomeManagerEvent
import com.velrivex.poloniex.domain.market.NtsRepository
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.HomeCandleStick
import com.velrivex.poloniex.domain.model.HomeTickerItem
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.base.MutableLiveData2
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.collections.p
import logging.Logger

class NTSHomeListingViewModel(
    private val repository: NtsRepository,
    application: Application,
    private val homeManager: HomeManager
) : BaseViewModel(application) {

    /**
     * Created on first use, in init.
     */
    val disposables by lazy { CompositeDisposable() }
    val pairs = MutableLiveData2<List<CurrencyPair>>()
    val chartData = MutableLiveData2<Map<String, List<HomeCandleStick>>>()
    /**
     * Guards against a second poll; only a ticker error resets it.
     */
    private var fetchStarted = false
    var symbolInfos = emptyList<SymbolInfo>()
    /**
     * Comma-joined names of the pairs whose candles were last requested.
     */
    var symbolsKey: String? = null
    var topGainers: List<CurrencyPair> = emptyList()
    var topLosers: List<CurrencyPair> = emptyList()

    init {
        disposables.add(
            homeManager.sessionEvents()
                .filter { isSessionEvent(it) }
                .subscribe(::onSessionReady, ::logSessionError)
        )
    }

    private fun isSessionEvent(it: HomeManagerEvent) = it is HomeManagerEvent.Ready

    private fun onSessionReady(event: HomeManagerEvent) {
        loadSymbols()
    }

    private fun logSessionError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun loadSymbols() {
        disposables.add(
            repository.getSymbols()
                .subscribe(::onSymbolsLoaded, ::logSymbolsError)
        )
    }

    private fun onSymbolsLoaded(symbols: List<SymbolInfo>) {
        symbolInfos = symbols
        loadTickers()
    }

    private fun logSymbolsError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun loadTickers() {
        // Polling starts once, and again only after a failed fetch; later Ready events update
        // symbolInfos, which the running poll reads on its next fetch.
        if (!fetchStarted) {
            fetchStarted = true
            // A completed fetch resubscribes after two seconds; an error ends the poll and goes to
            // logTickerError.
            disposables.add(
                repository.fetchHomeTicker()
                    .map { homePageTicker ->
                        topGainers = homePageTicker.topGainers.toCurrencyPairs()
                        topLosers = homePageTicker.topLosers.toCurrencyPairs()
                        // Only new assets go to pairs; gainers and losers wait in fields for
                        // onTickerLoaded.
                        return@map homePageTicker.newAssets
                            .toCurrencyPairs()
                    }
                    .repeatWhen { it.delay(2, TimeUnit.SECONDS) }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .subscribe(::onTickerLoaded, ::logTickerError)
            )
        }
    }

    private fun onTickerLoaded(newPairs: List<CurrencyPair>) {
        pairs.value = newPairs
        homeManager.saveTopPairs(topGainers, topLosers)
        val symbols = p.s0(newPairs.map { it.name }).joinToString(",")
        // Candles are fetched again only when the joined name string changes, so polls returning
        // the same names in the same order skip the chart request.
        if (symbolsKey != symbols) {
            symbolsKey = symbols
            loadCharts(symbols)
        }
    }

    private fun logTickerError(throwable: Throwable) {
        // Lets the next Ready event start polling again.
        fetchStarted = false
        throwable.printStackTrace()
    }

    private fun loadCharts(symbols: String) = disposables.add(
        repository.getCandles(symbols)
            .subscribe(::onCandlesLoaded, ::logCandleError)
    )

    private fun onCandlesLoaded(candles: Map<String, List<HomeCandleStick>>) {
        Logger.info(candles.toString())
        chartData.value = candles
    }

    private fun logCandleError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    fun clear() {
        // Disposes every subscription, the session listener included, so no later Ready event is
        // handled.
        disposables.clear()
    }

    /**
     * Price scale comes from the symbol info with the same display name, or 8 when none matches or
     * it has no scale.
     */
    private fun List<HomeTickerItem>.toCurrencyPairs() = map {
        HomeTickerItem.toCurrencyPair(
            it,
            symbolInfos.firstOrNull { info -> info.displayName == it.displayName }
                ?.tradeLimit?.priceScale?.toInt() ?: 8
        )
    }
}
