/*
 * Loads the data for an all-markets panel and keeps it in a single UiState. Zones come first; each
 * zone list restarts the favorites collection and the symbol-info load. Each symbol-info list
 * restarts the ticker-list fetch, and each ticker list restarts the websocket subscription whose
 * updates overwrite symbolTickerList. Every stage keeps its coroutine in its own Job field and
 * cancels that job before relaunching, so only the newest chain of each stage runs. The view sets
 * the search text, zone, spot symbol and market list directly.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.main.sortcoins.SortType
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class WeldaNiaSlideAllMarketsViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository : NewTradeSystemRepository,
    val wsRepository: NewTradeSystemWebSocketRepository
) : BaseViewModel<WeldaNiaSlideAllMarketsViewModel.UiState>(application) {

    // 全部市场面板的界面状态
    data class UiState(
        val sourceZoneList: List<SymbolZone>?,
        val showZoneList: List<SymbolZone>?,
        val favoriteList: List<FavoriteBean>?,
        val symbolInfoList: List<SymbolInfo>?,
        val marketBeanList: List<Any>?,
        val symbolTickerList: List<SymbolTicker>?,
        val stopFresh: Boolean?,
        // The search text typed in the panel, the zone chosen from the filter chips and the spot
        // symbol last picked from the list.
        val searchKey: String? = null,
        val selectedZone: SymbolZone? = null,
        val symbolSpot: String? = null,
    )

    sealed class SideEffect {
        /** A sort chosen for every market page of the panel. */
        data class SortRight(val sort: SortType.MarketSort, val isDescending: Boolean?) : SideEffect()
    }

    /**
     * Starts with nothing loaded. The three fields with defaults also stay null until the view
     * sets them.
     */
    override fun defaultUiState(): UiState = UiState(
        sourceZoneList = null,
        showZoneList = null,
        favoriteList = null,
        symbolInfoList = null,
        marketBeanList = null,
        symbolTickerList = null,
        stopFresh = null,
    )

    /**
     * A rendezvous channel: send suspends until a collector takes the effect, and receiveAsFlow
     * hands each effect to only one collector.
     */
    private val effectChannel = Channel<StrategyEffect>()
    val effectFlow: Flow<StrategyEffect> = effectChannel.receiveAsFlow()

    /**
     * One job per loading stage, so that restarting a stage can cancel the collection it replaces.
     */
    private var favoritesJob: Job? = null
    private var symbolInfoJob: Job? = null
    private var tickerJob: Job? = null
    private var tickerWsJob: Job? = null

    /**
     * Only stores the key; nothing in this class filters the lists by it.
     */
    fun search(key: String) {
        mutableState.update { it.copy(searchKey = key) }
    }

    fun switchZone(zone: SymbolZone) {
        mutableState.update { it.copy(selectedZone = zone) }
    }

    fun selectSymbolSpot(symbol: String) {
        mutableState.update { it.copy(symbolSpot = symbol) }
    }

    /**
     * 开始加载 Zones 以及 Symbols
     */
    fun getZones() {
        // collectLatest cancels only its own block. The favorites job is launched directly in
        // viewModelScope, outside that block, which is why it is cancelled through its Job field.
        // An error is logged and ends the zone stream, and zones do not load again until getZones
        // is called again.
        viewModelScope.launch {
            // 1. 加载 Zones
            newTradeSystemRepository.observeSystemState(true)
                .asFlow()
                .catch { ex -> Timber.d(ex.message) }
                .collectLatest { list ->
                    mutableState.update { it.copy(
                        sourceZoneList = list
                    ) }
                    // 2. 获取收藏列表
                    favoritesJob?.cancel()
                    favoritesJob = viewModelScope.launch {
                        // Launched in viewModelScope and tracked in favoritesJob, so a newer
                        // zone list cancels the previous favorites collection. Repeated
                        // equal results are dropped before the state is updated.
                        newTradeSystemRepository.listFavorites()
                            .observeOn(AndroidSchedulers.mainThread())
                            .distinctUntilChanged()
                            .asFlow()
                            .collectLatest { result ->
                                when (result) {
                                    is Result.Success<*> -> {
                                        // Only a Success changes favoriteList. A Failure is
                                        // logged, and the last list stays in the state.
                                        mutableState.update { it.copy(
                                            favoriteList = result.value as List<FavoriteBean>?
                                        ) }
                                    }
                                    is Result.Failure -> Timber.d(result.detail)
                                }
                            }
                    }
                    // 3. 获取 SymbolInfo
                    getSymbolInfoList()
                }
        }
    }

    /**
     * 2. Load SymbolInfoList
     */
    fun getSymbolInfoList() {
        // Every zone emission calls this method. Cancelling first keeps these calls from piling up
        // account-status collections.
        symbolInfoJob?.cancel()
        symbolInfoJob = viewModelScope.launch {
            // An error here is sent as a toast, with an empty string when the message is null, and
            // the stream then ends. The send suspends until the effect is collected.
            newTradeSystemRepository.observeAccountStatus()
                .asFlow()
                .catch { ex ->
                    effectChannel.send(StrategyEffect.ToastError(ex.message ?: ""))
                }
                .collectLatest { list ->
                    mutableState.update { it.copy(symbolInfoList = list as List<SymbolInfo>) }
                    // 3. 获取 Ticker
                    tickerJob?.cancel()
                    // Each new symbol-info list replaces the ticker fetch started by the previous
                    // one.
                    tickerJob = viewModelScope.launch {
                        // Each emitted ticker list first writes symbolTickerList and then restarts
                        // the websocket job. Later socket updates then overwrite what this fetch
                        // wrote.
                        newTradeSystemRepository.getTickerList()
                            .asFlow()
                            .catch { ex -> Timber.d(ex.message) }
                            .collectLatest { list ->
                                mutableState.update { it.copy(symbolTickerList = list) }
                                // 4. 开始订阅 Ticker 信息
                                subscribe24TickerWs()
                            }
                    }
                }
        }
    }

    /**
     * 开始订阅 Ticker 信息
     */
    fun subscribe24TickerWs() {
        // Cancels the previous socket collection so that only one "all" ticker collector writes to
        // the state.
        tickerWsJob?.cancel()
        tickerWsJob = viewModelScope.launch {
            // 订阅 ALL default 的 ticker，当发生变化时，更新全部的 ticker 信息
            wsRepository.observeTicker("all")
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { ex -> Timber.d(ex.localizedMessage) }
                .collectLatest { list ->
                    mutableState.update { it.copy(symbolTickerList = list as List<SymbolTicker>) }
                }
        }
    }

    // 更新市场数据列表
    fun updateMarketBeanList(data: ArrayList<Any>) {
        // Replaces the whole market list with the list the caller passed in.
        mutableState.update { it.copy(marketBeanList = data) }
    }
}
