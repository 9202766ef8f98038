/*
 * Polls a list of positions every three seconds, fills each one with cached market info and an
 * icon URL, and publishes the list through UiState. One position can be selected. Its candle
 * history is fetched over HTTP and then extended by websocket candle updates. One-shot results go
 * out through channels exposed as flows: close navigation data, confirmation strings and API
 * errors. The init collector fills kuMexInfoMap and the poll reads it, while selectedPosition
 * links the poll to the candle code, so selectPosition must assign it before any fetch starts.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.FuturesSelleZaPositionBean
import com.velrivex.poloniex.domain.model.GoToCloseZeroPositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.MyGiftStepBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class FuturesSelleZaPositionViewModel(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val futureRepository: FutureRepository,
    private val sharedPreferences: SharedPreferences,
    val futureWsRepository: FutureWebSocketRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val transferEventManager: TransferEventManager,
) : BaseViewModel<FuturesSelleZaPositionViewModel.UiState>(application) {

    data class UiState(
        val positionList: List<FuturesSelleZaPositionBean>?,
        val myGiftStepBean: MyGiftStepBean?
    )

    /**
     * These channels are created without a capacity, so each send suspends until a collector
     * receives, and receiveAsFlow hands each value to only one collector.
     */
    val goToCloseChannel = Channel<GoToCloseZeroPositionBean>()
    val goToCloseFlow = goToCloseChannel.receiveAsFlow()
    val confirmResultChannel = Channel<String>()
    val confirmResultFlow = confirmResultChannel.receiveAsFlow()
    val errorChannel = Channel<Pair<*, *>>()
    val errorFlow = errorChannel.receiveAsFlow()

    /**
     * The poll and the candle code both look up positions by this bean's id, so the same chart
     * follows the selection across list refreshes.
     */
    var selectedPosition: FuturesSelleZaPositionBean? = null
    /**
     * Keyed by symbol. Until the first emission arrives, every lookup returns null, so polled
     * items get no market info.
     */
    private val kuMexInfoMap = LinkedHashMap<String, KuMexInfo>()
    var initialLoad = true

    init {
        viewModelScope.launch {
            futureRepository.getKuMexInfos(true).observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .collectLatest {
                    // 收到MEX变化通知，直接更新MEX列表缓存
                    kuMexInfoMap.clear()
                    // The map is cleared and refilled on each emission, so symbols missing from
                    // the new list drop out, and for a duplicate symbol the last entry wins.
                    for (kuMexInfo in it) {
                        kuMexInfoMap[kuMexInfo.symbol] = kuMexInfo
                    }
                }
        }
        // The loop ends only when viewModelScope is cancelled. getPositionList launches its own
        // coroutine, so the delay does not wait for the request, and a slow response can overlap
        // the next poll.
        viewModelScope.launch {
            // Poll the position list every 3 seconds
            repeat(Int.MAX_VALUE) {
                getPositionList()
                kotlinx.coroutines.delay(3 * 1000)
            }
        }
    }

    fun getPositionList() {
        viewModelScope.launch {
            newTradeSystemRepository.queryWithdrawRecords(1, null, null)
                .asFlow()
                .catch {
                    // Errors are ignored; the next poll tries again
                }
                .collectLatest {
                    for (item in it) {
                        // Each poll returns fresh bean objects, so market info and the icon must
                        // be attached again every time.
                        item.kuMexInfo = kuMexInfoMap[item.symbol]
                        item.iconUrl = publicMarketsManager.tickerIcons[item.kuMexInfo?.baseCurrencySafe
                            ?: ""]?.getIconUrl(sharedPreferences.isDarkThemeEnabled()) ?: ""
                    }
                    // The new beans carry no chart data, so the matching item gets showChart
                    // again. Its candles come from the previous state's matching bean, or else
                    // from selectedPosition itself.
                    var target = it.find { pos ->
                        pos?.id == selectedPosition?.id
                    }
                    target?.showChart = true
                    target?.candleSticks = state.value.positionList?.find { pos ->
                        pos?.id == selectedPosition?.id
                    }?.candleSticks ?: selectedPosition?.candleSticks
                    updateState { uiState -> uiState.copy(positionList = it) }
                }
        }
    }

    /**
     * 确认发送的了 0元赎回 的请求
     */
    fun confirmCloseZeroPosition(operationType: Int, positionId: Long) {
        // Only ApiException is forwarded to errorChannel; any other failure is swallowed and
        // nothing is sent.
        viewModelScope.launch {
            newTradeSystemRepository.getInterestRecord(operationType, positionId)
                .asFlow()
                .catch {
                    if (it is ApiException) {
                        errorChannel.send(Pair(it.errorCode, it.errorMsg))
                    }
                }
                .collectLatest {
                    confirmResultChannel.send(it)
                    // For operationType 2 the returned string is also stored as
                    // transferEventManager.eventName, after it has been delivered to
                    // confirmResultChannel.
                    if (operationType == 2) {
                        transferEventManager.eventName = it
                    }
                }
        }
    }

    /**
     * 展开时选中的交易对在未选中之前需要取消订阅并重新订阅下指令
     */
    fun selectPosition(futuresSelleZaPositionBean: FuturesSelleZaPositionBean?) {
        // 取消当前的K线订阅
        futureWsRepository.unsubscribeCandles(selectedPosition?.symbol ?: "")

        // The old symbol is unsubscribed before this reassignment. Passing null clears the
        // selection and starts no fetch.
        selectedPosition = futuresSelleZaPositionBean
        if (futuresSelleZaPositionBean != null) {
            // 加载K线数据
            val currentTime = System.currentTimeMillis()
            fetchCandleSticks(false, currentTime)
        }
    }

    /**
     * Requests the 200 intervals that end at endTime. For example, with a durationInSecond of 60
     * and an endTime of 100000000 ms, the end is 100000 s and the start is 100000 - 12000 = 88000
     * s.
     */
    private fun fetchCandleSticks(isLoadMore: Boolean, endTime: Long) {
        viewModelScope.launch {
            val remote = FuturesIntervalType.LINE
            val duration = remote.futuresRemote.durationInSecond
            // endTime is in milliseconds, while the request takes seconds.
            val klineEndTime = endTime / 1000
            val klineStartTime = klineEndTime - 200 * duration
            futureRepository.getKLineData(selectedPosition?.symbol ?: "",
                klineStartTime,
                klineEndTime,
                remote.futuresRemote.tag,
                1000)
                .asFlow()
                .catch {
                    // Errors are ignored
                }
                .collectLatest {
                    val candleList = it.map { data ->
                        CandleStickData.convertFromFutureHttpData(data,
                            FuturesIntervalType.LINE.futuresRemote.valueRemote)
                    }
                    // The bean found in the current state is changed in place. If the poll has not
                    // filled positionList yet, the fetched candles are discarded.
                    var target = state.value.positionList?.find {
                        it?.id == selectedPosition?.id
                    }
                    target?.candleSticks = candleList
                    target?.showChart = true
                    // The list is published again as a copy so that observers see the changed
                    // beans.
                    updateState { it.copy(positionList = state.value.positionList?.toList()) }
                    // The live subscription starts only after the history has loaded. Without
                    // that, the lastTime check below would have no candles to compare with.
                    if (!isLoadMore) {
                        // 订阅KLine
                        viewModelScope.launch {
                            (futureWsRepository.observeCandles(selectedPosition?.symbol ?: "",
                                FuturesIntervalType.LINE.futuresRemote) as Flowable<Any?>)
                                .map { data ->
                                    return@map TradeResultHandler(29).invoke(data) as CandleStickData
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .asFlow()
                                .catch {
                                    Timber.d(it.message)
                                }
                                .collectLatest {
                                    val target = state.value.positionList?.find {
                                        it?.id == selectedPosition?.id
                                    }
                                    val lastTime =
                                        target?.candleSticks?.lastOrNull()?.startTime ?: 0L
                                    // Only a candle that starts later than the last stored one is
                                    // appended. An update to the current candle, which has the
                                    // same startTime, is dropped. If candleSticks is null, nothing
                                    // is appended.
                                    if (it.startTime > lastTime && target != null) {
                                        target.candleSticks?.let { sticks -> target.candleSticks = sticks + it }
                                    }
                                    updateState { it.copy(positionList = state.value.positionList?.toList()) }
                                }
                        }
                    }
                }
        }
    }

    /**
     * The loading dialog is hidden on both the success path and the error path. The result is
     * handed to whoever collects goToCloseFlow.
     */
    fun goToClosePosition(positionId: Long) {
        viewModelScope.launch {
            showLoadingDialog()
            newTradeSystemRepository.getOrderFills(positionId)
                .asFlow()
                .catch {
                    hideLoadingDialog()
                    if (it is ApiException) {
                        errorChannel.send(Pair(it.errorCode, it.errorMsg))
                    }
                }
                .collectLatest {
                    hideLoadingDialog()
                    goToCloseChannel.send(it)
                }
        }
    }

    /**
     * Only the myGiftStepBean field changes; the position list in state is left as it is.
     */
    fun getMyGiftStep(giftType: Int, activityId: Long) {
        viewModelScope.launch {
            newTradeSystemRepository.getFundingRate(giftType, activityId)
                .asFlow()
                .catch {
                    if (it is ApiException) {
                        errorChannel.send(Pair(it.errorCode, it.errorMsg))
                    }
                }
                .collectLatest {
                    updateState { uiState -> uiState.copy(myGiftStepBean = it) }
                }
        }
    }

    /**
     * Both fields stay null until the first poll result or gift step arrives.
     */
    override fun defaultUiState() = UiState(null, null)
}
