/*
 * Backs a market search screen. It keeps spot and future market beans keyed by symbol, the lists
 * of favorite symbols, and a currency map that is rebuilt from the currency manager's stream.
 * refreshMarketData re-flags favorites, then builds either the idle trend list or the search
 * results; searchMarkets ranks the matches. Both publish their lists through updateState. Ticker
 * snapshots and socket pushes go to searchManager.spotInfoEvents, and two channels expose search
 * and loading signals as flows.
 */
package com.obvator.poloniex.main.search

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.extensions.getGlobalSearchHistory
import com.obvator.poloniex.main.search.bean.GlobalSearchListItem
import com.obvator.poloniex.main.search.bean.GlobalSearchMarketListBean
import com.obvator.poloniex.main.search.bean.GlobalSearchTitleBean
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Nothing in this class adds to spotMarkets, futureMarkets or the selected-symbol lists; it only
 * reads them and rewrites the beans' isFavorite flags, so they must be filled before
 * refreshMarketData runs.
 */
class GlobalSearchVM(
    application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val futureRepository: FutureRepository,
    val futureWebSocketRepository: FutureWebSocketRepository,
    val newTradeSystemWebSocketRepository: NewTradeSystemWebSocketRepository,
    val sharedPreferences: SharedPreferences,
    val searchManager: GlobalSearchManager,
    currencyManager: NewCurrencyManager
) : BaseViewModel<GlobalSearchVM.UiState>(application) {

    /**
     * A symbol listed here that has no bean in spotMarkets is skipped without error.
     */
    val spotSelectedSymbols: ArrayList<String> = arrayListOf()

    val futureSelectedSymbols: ArrayList<String> = arrayListOf()

    /**
     * Insertion order sets the scan order in searchMarkets and breaks ties in the stable volume
     * sort for the top-ten list.
     */
    val spotMarkets: LinkedHashMap<String, GlobalSearchMarketListBean> = LinkedHashMap()

    val futureMarkets: LinkedHashMap<String, GlobalSearchMarketListBean> = LinkedHashMap()

    /**
     * Keyed by each NewCurrency's currency field and rebuilt in full on every emission from the
     * currency manager.
     */
    val currencyMap: LinkedHashMap<String, NewCurrency> = LinkedHashMap()

    /**
     * Channel() has no buffer, so a send suspends until a collector of searchFlow takes the value;
     * receiveAsFlow hands each value to only one collector.
     */
    val searchChannel = Channel<Boolean>()

    val searchFlow = searchChannel.receiveAsFlow()

    /**
     * handleAddFavoriteError sends false here after hiding the loading dialog.
     */
    val loadingChannel: Channel<Boolean> = Channel()

    val loadingFlow = loadingChannel.receiveAsFlow()

    /**
     * The search text read by both refreshMarketData and searchMarkets; when it is empty, the spot
     * branch builds the trend list instead of search results.
     */
    val searchKeyword = ""

    init {
        newTradeSystemRepository.observeAccountStatus()
        // 币种状态监听
        viewModelScope.launch {
            // onBackpressureLatest keeps only the newest list if collection falls behind, the map
            // is mutated on the main thread, consecutive equal lists are skipped, and an error is
            // logged and ends the updates.
            currencyManager.currencyProcessor
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .catch {
                    Timber.d(it.toString())
                    it.printStackTrace()
                }
                .collectLatest {
                    // Clearing first drops any currency that is missing from the latest list.
                    currencyMap.clear()
                    it.forEach { currency ->
                        currencyMap[currency.currency] = currency
                    }
                }
        }
    }

    fun refreshMarketData(isSpot: Boolean) {
        val keyword = searchKeyword
        if (isSpot) {
            // Every flag is reset before the selected symbols are flagged again, so an unselected
            // symbol loses its favorite mark.
            spotMarkets.values.forEach { it.isFavorite = false }
            for (symbol in spotSelectedSymbols) {
                spotMarkets[symbol]?.isFavorite = true
            }
            if (keyword.isEmpty()) {
                val list = ArrayList<GlobalSearchListItem>()
                val history = sharedPreferences.getGlobalSearchHistory()
                if (history.isNotEmpty()) {
                    // Example: with saved history and 15 spot markets, the list is history title,
                    // history row, market title, then the 10 beans with the highest volume,
                    // numbered 1 to 10.
                    list.add(GlobalSearchListItem.Title(GlobalSearchTitleBean(1, true)))
                    list.add(GlobalSearchListItem.SearchHistoryItem(history))
                }
                if (spotMarkets.values.isNotEmpty()) {
                    list.add(GlobalSearchListItem.Title(GlobalSearchTitleBean(2, false)))
                }
                // top ten spot markets, ranked from 1
                spotMarkets.values
                    .sortedByDescending { it.volume }
                    .take(10)
                    .forEachIndexed { index, bean ->
                        list.add(GlobalSearchListItem.SymbolListItem(bean.withCount(index + 1)))
                    }
                // When there is no history and there are no spot markets, the state is left
                // untouched.
                if (list.isNotEmpty() || spotMarkets.isNotEmpty()) {
                    if (list.isEmpty()) {
                        list.add(GlobalSearchListItem.NoData(false))
                    }
                    updateState { it.copy(trendData = list) }
                }
            }
        } else {
            futureMarkets.values.forEach { it.isFavorite = false }
            for (symbol in futureSelectedSymbols) {
                futureMarkets[symbol]?.isFavorite = true
            }
            // Results for both spot and future markets are built only in the non-spot call, and
            // only with a keyword and at least one market.
            if (keyword.isNotEmpty() && (spotMarkets.isNotEmpty() || futureMarkets.isNotEmpty())) {
                updateState { it.copy(trendData = emptyList()) }
                val allResult = ArrayList<GlobalSearchListItem>()
                val spotResult = ArrayList<GlobalSearchListItem>()
                val futureResult = ArrayList<GlobalSearchListItem>()
                val spotMatches = searchMarkets(spotMarkets, true)
                val futureMatches = searchMarkets(futureMarkets, false)
                if (spotMatches.isEmpty()) {
                    spotResult.add(GlobalSearchListItem.NoData(false))
                } else {
                    // Example: 5 spot matches and no future matches give allResult as the spot
                    // title plus the first 3 rows, spotResult with all 5 rows, and futureResult
                    // with a single NoData row.
                    allResult.add(GlobalSearchListItem.Title(GlobalSearchTitleBean(3, null)))
                    spotMatches.forEachIndexed { index, bean ->
                        spotResult.add(GlobalSearchListItem.SymbolListItem(bean.withCount(null)))
                        // the combined list only shows the first three matches
                        if (index <= 2) {
                            allResult.add(GlobalSearchListItem.SymbolListItem(bean.withCount(null)))
                        }
                    }
                }
                if (futureMatches.isEmpty()) {
                    futureResult.add(GlobalSearchListItem.NoData(false))
                } else {
                    // The divider separates the two sections only when a spot section is already
                    // present.
                    if (allResult.isNotEmpty()) {
                        allResult.add(GlobalSearchListItem.DividerLineItem)
                    }
                    allResult.add(GlobalSearchListItem.Title(GlobalSearchTitleBean(4, null)))
                    futureMatches.forEachIndexed { index, bean ->
                        futureResult.add(GlobalSearchListItem.SymbolListItem(bean.withCount(null)))
                        if (index <= 2) {
                            allResult.add(GlobalSearchListItem.SymbolListItem(bean.withCount(null)))
                        }
                    }
                }
                // With no matches in either market, each of the three lists ends up as a single
                // NoData row.
                if (allResult.isEmpty()) {
                    allResult.add(GlobalSearchListItem.NoData(false))
                }
                updateState { it.copy(searchAllResult = allResult, searchSpotResult = spotResult, searchFutureResult = futureResult) }
            }
        }
    }

    fun searchMarkets(
        markets: LinkedHashMap<String, GlobalSearchMarketListBean>,
        isSpot: Boolean
    ): ArrayList<GlobalSearchMarketListBean> {
        val symbolMatches = ArrayList<GlobalSearchMarketListBean>()
        val nameMatches = ArrayList<GlobalSearchMarketListBean>()
        var keyword = searchKeyword
        if (isSpot) {
            // Spot symbols are compared without underscores, so "BTC_USDT" is searched as
            // "BTCUSDT".
            keyword = keyword.replace("_", "")
        }
        for (bean in markets.values) {
            // Matching is case-sensitive, and a bean whose symbol matches is not also checked by
            // name, so it appears only once. An empty keyword matches every symbol.
            if (bean.symbol.contains(keyword)) {
                symbolMatches.add(bean)
                continue
            }
            if (bean.displayName.contains(keyword)) {
                nameMatches.add(bean)
            }
        }
        // Each group is sorted on its own, with mode 0 for symbol matches and mode 1 for name
        // matches.
        symbolMatches.sortWith(SearchResultComparator(keyword, 0))
        nameMatches.sortWith(SearchResultComparator(keyword, 1))
        // symbol matches come before name matches
        symbolMatches.addAll(nameMatches)
        return symbolMatches
    }

    /**
     * All five lists start empty, in the order of UiState's fields.
     */
    override fun defaultUiState(): UiState = UiState(
        emptyList(), emptyList(),
        emptyList(), emptyList(),
        emptyList()
    )

    /**
     * Pushes every spot ticker update from the socket to the search manager's ticker stream until
     * the view model is cleared; an error is logged and ends the updates.
     */
    fun subscribeWsTicker() {
        viewModelScope.launch {
            // The cast checks only that each emission is a List; the element type is not checked
            // at runtime.
            newTradeSystemWebSocketRepository.observeTicker("all")
                .observeOn(AndroidSchedulers.mainThread())
                .map { it as List<SymbolTicker> }
                .asFlow()
                .catch { Timber.e(it) }
                .collect { searchManager.spotInfoEvents.onNext(it) }
        }
    }

    /**
     * Fetches the current tickers once, so rows show prices before the first socket update.
     */
    fun getWsSnapshots() {
        viewModelScope.launch {
            newTradeSystemRepository.getTickerList()
                .asFlow()
                .catch { Timber.e(it) }
                .collect { searchManager.spotInfoEvents.onNext(it) }
        }
    }

    fun unSubscribeWsTicker() {
        // 取消ticker推送
        viewModelScope.launch {
            // Only symbols currently in spotMarkets are unsubscribed, one call per symbol inside
            // the coroutine, while future tickers are dropped by the single call below, outside
            // it.
            spotMarkets.keys.forEach { newTradeSystemWebSocketRepository.unsubscribeTicker(it) }
        }
        futureWebSocketRepository.unsubscribeAll()
    }

    /**
     * trendData holds the idle list, and the three search lists hold the combined, spot-only and
     * future-only results built by refreshMarketData.
     */
    data class UiState(
        val historyList: List<String>,
        val trendData: List<GlobalSearchListItem>,
        val searchAllResult: List<GlobalSearchListItem>,
        val searchSpotResult: List<GlobalSearchListItem>,
        val searchFutureResult: List<GlobalSearchListItem>,
    )
}
