/*
 * Loads analysis data for one base currency and exposes it as StateFlows: trade history and symbol
 * ranking for selectable periods, plus social media info. The account-status stream in init caches
 * the symbol list, sets priceScale and triggers refresh(), and setBaseCurrency and the period
 * setters re-fetch afterwards. Each source also reports whether it returned content, and
 * anyDataState combines those reports. That result is forwarded to
 * dataAnalysisManager.eventPublisher. Interaction and mention fetches cancel their previous job
 * before starting a new one.
 */
package com.obvator.poloniex.main.nts.markets.analysis.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.velrivex.poloniex.domain.model.MediaBean
import com.velrivex.poloniex.domain.model.SocialMediaBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.markets.newtradesys.model.CallbackConsumer
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.nts.markets.ResultHandler
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class HotDataViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    marketDetailManager: MarketDetailManager,
    private val dataAnalysisManager: DataAnalysisManager,
) : BaseViewModel(application) {

    /**
     * Cached from the account-status stream so setBaseCurrency can look up a price scale without
     * fetching again.
     */
    private var symbolInfoList: List<SymbolInfo>? = null
    /**
     * Stays empty until the first account-status emission, which is what setBaseCurrency checks
     * before refreshing.
     */
    var priceScale: String = ""

    /**
     * Set true when a trade-history fetch fails and false on each successful trade-history
     * emission; mention and social media failures are only logged.
     */
    val errorEvent = SingleLiveEvent<Boolean>()

    private val _interActionData =
        MutableStateFlow<List<MediaBean>?>(value = null)
    val interActionDataState = _interActionData.asStateFlow()

    private val _mentionData = MutableStateFlow<List<MediaBean>?>(value = null)
    val mentionDataState = _mentionData.asStateFlow()

    private val _socialMediaData = MutableStateFlow<SocialMediaBean?>(value = null)
    val socialMediaDataState = _socialMediaData.asStateFlow()

    private val _anyDataFlow = MutableStateFlow<Boolean?>(value = null)

    //是否拿到数据,
    val anyDataState = _anyDataFlow.asStateFlow()


    /**
     * Each flag stays null until its source emits once, so the combine below produces nothing
     * until all three sources have answered.
     */
    private val hasInterActionData = MutableStateFlow<Boolean?>(value = null)
    private val hasMentionData = MutableStateFlow<Boolean?>(value = null)
    private val hasSocialMediaData = MutableStateFlow<Boolean?>(value = null)

    /**
     * Both periods start at "24H" and are reused by refresh() until a setter changes them.
     */
    private var interActionPeriod = "24H"
    private var mentionPeriod = "24H"
    private var baseCurrency = ""
    private var interActionJob: Job? = null
    private var mentionJob: Job? = null

    init {
        viewModelScope.launch {
            // The empty catch swallows errors, which ends this collection without notice.
            newTradeSystemRepository.observeAccountStatus(true).asFlow().catch {}.collectLatest {
                symbolInfoList = it
                // For example, baseCurrency "BTC" takes the priceScale of the entry named BTC; no
                // match or a null tradeLimit falls back to "2".
                priceScale = it.firstOrNull { it.baseCurrencyName == baseCurrency }?.tradeLimit?.priceScale ?: "2"
                refresh()
            }
        }

        // The subscription is added to disposables so its lifetime follows that container.
        marketDetailManager.orderBookProcessor
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureLatest()
            .subscribe(
                CallbackConsumer(25, ObservedValueDispatcher(this, 12)),
                CallbackConsumer(26, ResultHandler(14))
            )
            .addTo(disposables)

        viewModelScope.launch {
            anyDataState.mapNotNull { it }
                .collectLatest {
                    // Sends the any-data result tagged with 1, e.g. Pair(1, true).
                    dataAnalysisManager.eventPublisher.onNext(Pair(1, it))
                }
        }

        viewModelScope.launch {
            combine(
                hasInterActionData,
                hasMentionData,
                hasSocialMediaData,
                ) { interActionData, mentionData, socialMediaData ->
                if (interActionData == null || mentionData == null || socialMediaData == null) {
                    // Until every flag is known, null is returned and then dropped by
                    // filterNotNull; e.g. (false, true, null) emits nothing, (false, true, false)
                    // emits true.
                    return@combine null
                }
                (interActionData || mentionData || socialMediaData)
            }
                .filterNotNull()
                .collectLatest {
                    _anyDataFlow.emit(it)
                }
        }

    }

    /**
     * If no account-status emission has arrived yet, only the currency is stored; the first
     * emission later refreshes with it.
     */
    fun setBaseCurrency(value: String) {
        this.baseCurrency = value
        if (priceScale.isNotEmpty()) {
            priceScale = symbolInfoList?.firstOrNull { it.baseCurrencyName == baseCurrency }?.tradeLimit?.priceScale ?: "2"
            refresh()
        }


    }

    fun setInterActionPeriod(value: String) {
        this.interActionPeriod = value
        interActionJob?.cancel()
        // Only the newest interaction request can emit, because the previous job was cancelled
        // just above.
        interActionJob = viewModelScope.launch {
            newTradeSystemRepository.getTradeHistory(baseCurrency, interActionPeriod)
                .asFlow()
                .catch {
                    Timber.d("$it")
                    errorEvent.value = true
                }
                .collectLatest {
                    errorEvent.value = false
                    _interActionData.emit(it)
                    // An empty list counts as no data for anyDataState.
                    hasInterActionData.emit(it.isNotEmpty())
                }
        }

    }

    fun setMentionPeriod(value: String) {
        this.mentionPeriod = value
        mentionJob?.cancel()
        mentionJob = viewModelScope.launch {
            newTradeSystemRepository.getSymbolRanking(baseCurrency, mentionPeriod)
                .asFlow()
                .catch {
                    Timber.d("$it")
                }
                .collectLatest {
                    _mentionData.emit(it)
                    hasMentionData.emit(it.isNotEmpty())
                }
        }
    }

    /**
     * Re-fetches all three sources using the current baseCurrency and periods.
     */
    fun refresh() {
        interActionJob?.cancel()
        interActionJob = viewModelScope.launch {
            newTradeSystemRepository.getTradeHistory(baseCurrency, interActionPeriod)
                .asFlow()
                .catch {
                    Timber.d("$it")
                    errorEvent.value = true
                }
                .collectLatest {
                    errorEvent.value = false
                    _interActionData.emit(it)
                    hasInterActionData.emit(it.isNotEmpty())
                }
        }

        mentionJob?.cancel()
        mentionJob = viewModelScope.launch {
            newTradeSystemRepository.getSymbolRanking(baseCurrency, mentionPeriod)
                .asFlow()
                .catch {
                    Timber.d("$it")
                }
                .collectLatest {
                    _mentionData.emit(it)
                    hasMentionData.emit(it.isNotEmpty())
                }
        }

        // This job is not kept in a field, so social media fetches from repeated refreshes may run
        // at the same time.
        viewModelScope.launch {
            newTradeSystemRepository.getCoinIconUrl(baseCurrency)
                .asFlow()
                .catch {
                    Timber.d(it.message)
                }
                .collectLatest {
                    _socialMediaData.emit(it)
                    // True when any link is present; e.g. tg null, link "", twitter set gives
                    // true, all null or empty gives false.
                    hasSocialMediaData.emit(!(it.tg.isNullOrEmpty() && it.link.isNullOrEmpty() && it.twitter.isNullOrEmpty()))
                }
        }


    }


}
