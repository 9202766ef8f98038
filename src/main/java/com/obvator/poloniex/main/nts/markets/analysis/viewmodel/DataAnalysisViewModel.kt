/*
 * Keeps the market analysis data for one trading symbol at a time. Each ticker emission switches
 * the symbol, resets three emptiness flags, and starts three loads: a quote poll, a one-shot daily
 * invoice load and a 15-minute invoice poll. Results go to single-shot live events, and every
 * success or failure records whether its source came back empty. Once all three flags are set, a
 * pair keyed 0 goes to the analysis manager's event publisher, saying whether any source had data.
 * The quote poll and the interval polls use separate disposables so each can be restarted alone.
 */
package com.obvator.poloniex.main.nts.markets.analysis.viewmodel

import android.app.Application
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.velrivex.poloniex.domain.model.TradeSummaryVo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisManager
import com.obvator.poloniex.utils.RepeatUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DataAnalysisViewModel @Inject constructor(
        application: Application,
        private val newTradeSystemRepository: NewTradeSystemRepository,
        marketDetailManager: MarketDetailManager,
        private val dataAnalysisManager: DataAnalysisManager) : BaseViewModel(application) {

    /**
     * Holds only the quote poll, so startQuotePolling can restart it without touching the interval
     * polls.
     */
    private val quoteDisposables = CompositeDisposable()
    /**
     * Shared by the 15-minute poll and every loadKline interval, so clearing it before each start
     * keeps at most one interval poll running.
     */
    private val klineDisposables = CompositeDisposable()
    /**
     * Kept so a repeated day load can remove the previous subscription from disposables, which
     * also disposes it, before adding the new one.
     */
    private var dayDisposable: Disposable? = null
    /**
     * Null means no answer yet for the current symbol; publishEmptyState waits until none of the
     * three flags is null.
     */
    private var minute15Empty: Boolean? = null
    private var largeOrderInflowEmpty: Boolean? = null
    private var fundNetflowEmpty: Boolean? = null
    private var currentSymbol = ""
    /**
     * Keyed by interval name; the code reads the "MINUTE_15" entry.
     */
    val analysisData = SingleLiveEvent<Map<String, TradeSummaryVo>>()
    val symbolName = SingleLiveEvent<String>()
    val largeOrderInflow = SingleLiveEvent<List<TradeSummaryVo>>()
    val fundNetflow = SingleLiveEvent<List<TradeSummaryVo>>()

    init {
        // Every ticker value is passed to changeSymbol on the main thread; an error ends this
        // subscription with no other effect.
        marketDetailManager.tickerProcessor
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .subscribe(::changeSymbol, {})
                .addTo(disposables)
    }

    /**
     * Stops the quote and interval polls but leaves the ticker subscription and the day load in
     * disposables.
     */
    fun clear() {
        quoteDisposables.clear()
        klineDisposables.clear()
    }

    fun loadDayKline() {
        dayDisposable?.let { disposables.remove(it) }
        dayDisposable = newTradeSystemRepository.queryInvoices(currentSymbol, "DAY_1", null)
                .subscribe({
                    // Sorted ascending by ts. On failure this event keeps its previous value and
                    // only the flag changes.
                    largeOrderInflow.value = it.sortedBy { item -> item.ts }
                    largeOrderInflowEmpty = it.isEmpty()
                    publishEmptyState()
                }, {
                    largeOrderInflowEmpty = true
                    publishEmptyState()
                })
                .addTo(disposables)
    }

    fun startQuotePolling() {
        quoteDisposables.clear()
        newTradeSystemRepository.getMiningInfo(currentSymbol)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RepeatUtil.poll(15, TimeUnit.MINUTES))
                .subscribe({
                    analysisData.value = it
                    // A missing entry and an entry whose isEmptyData is true both count as empty.
                    minute15Empty = it["MINUTE_15"] == null || it["MINUTE_15"]?.isEmptyData() == true
                    publishEmptyState()
                }, {
                    // Publishing an empty map on error lets observers clear stale quotes.
                    analysisData.value = emptyMap()
                    minute15Empty = true
                    publishEmptyState()
                })
                .addTo(quoteDisposables)
    }

    fun loadMinute15Kline() {
        klineDisposables.clear()
        // 96 candles of 15 minutes span 1440 minutes, and the poll repeats every 15 minutes.
        newTradeSystemRepository.queryInvoices(currentSymbol, "MINUTE_15", "96")
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RepeatUtil.poll(15, TimeUnit.MINUTES))
                .subscribe({
                    fundNetflow.value = it.sortedBy { item -> item.ts }
                    fundNetflowEmpty = it.isEmpty()
                    publishEmptyState()
                }, {
                    fundNetflowEmpty = true
                    publishEmptyState()
                })
                .addTo(klineDisposables)
    }

    /**
     * Each count times its poll interval is 1440 minutes: 48×30, 24×60, 12×120 and 6×240.
     */
    fun loadMinute30Kline() = loadKline("MINUTE_30", "48", 30)

    fun loadHour1Kline() = loadKline("HOUR_1", "24", 60)

    fun loadHour2Kline() = loadKline("HOUR_2", "12", 120)

    fun loadHour4Kline() = loadKline("HOUR_4", "6", 240)

    /**
     * Same as loadMinute15Kline for another interval: one day of candles, polled once per candle.
     */
    private fun loadKline(interval: String, count: String, pollMinutes: Long) {
        // This also cancels a running 15-minute poll, because both write to fundNetflow through
        // klineDisposables.
        klineDisposables.clear()
        newTradeSystemRepository.queryInvoices(currentSymbol, interval, count)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RepeatUtil.poll(pollMinutes, TimeUnit.MINUTES))
                .subscribe({
                    fundNetflow.value = it.sortedBy { item -> item.ts }
                    fundNetflowEmpty = it.isEmpty()
                    publishEmptyState()
                }, {
                    fundNetflowEmpty = true
                    publishEmptyState()
                })
                .addTo(klineDisposables)
    }

    fun changeSymbol(value: String) {
        currentSymbol = value
        // The flags are reset before the loads start, so the next publish waits for all three
        // answers for the new symbol.
        minute15Empty = null
        largeOrderInflowEmpty = null
        fundNetflowEmpty = null
        startQuotePolling()
        loadDayKline()
        loadMinute15Kline()
        // "BTCUSDTPERP" yields "BTC" from the part before "USDT"; "BTC_USDT" yields "BTC" from the
        // part before the first underscore.
        symbolName.value = if (currentSymbol.contains("PERP")) {
            currentSymbol.subSequence(0, currentSymbol.indexOf("USDT")).toString()
        } else {
            currentSymbol.split("_").first()
        }
    }

    private fun publishEmptyState() {
        // The fields are copied to locals so the null checks smart-cast them.
        val minute15 = minute15Empty
        val largeOrderInflow = largeOrderInflowEmpty
        val fundNetflow = fundNetflowEmpty
        if (minute15 != null && largeOrderInflow != null && fundNetflow != null) {
            // The Boolean is false only when all three sources are empty. For example, true,
            // false, true gives true. The pair is sent again on every later poll result.
            dataAnalysisManager.eventPublisher.onNext(0 to (minute15 != true || largeOrderInflow != true || fundNetflow != true))
        }
    }
}
