/*
 * Holds the state for placing a futures order with a reward coupon: the chosen symbol, position
 * side, open positions, reward detail, leverage limits and a line candlestick chart. Assigning
 * currentSymbolItem re-runs the websocket calls, launches a per-symbol coroutine, resets
 * maxLeverage, reloads candles and recomputes inputLeverage. State lives in the base class's
 * mutableState and changes only through update with copy. Candle fetches set
 * isCandleSticksFetching while running and, on a first page, launch the live candle subscription.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.futuretrail.FutureTrailManager
import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.futures.trade.FutureTradeEffect
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine
import com.obvator.poloniex.main.nts.markets.KLineFetchResult
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.math.min

class FutureCouponPlaceOrderViewModel @Inject constructor(
    application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val futureRepository: FutureRepository,
    val futureWsRepository: FutureWebSocketRepository,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    val futureTrailManager: FutureTrailManager,
    val futureManager: FutureManager,
) : BaseViewModel<FutureCouponPlaceOrderViewModel.UiState>(application) {

    var currentSymbolItem: SymbolListPopupItem? = null
        set(value) {
            // Runs before field is assigned, so it still reads the previous symbol.
            unsubscribeSymbolWs()
            field = value
            viewModelScope.launch { getCurrentSymbolWsTickerDataCoroutine() }
            // Falls back to 10 when there is no kuMexInfo or maxLever. This must come before
            // updateInputLeverage, which reads maxLeverage as its cap; otherwise the previous
            // symbol's limit would be used.
            maxLeverage = currentSymbolItem?.kuMexInfo?.maxLever?.toInt() ?: 10
            fetchCandleSticks(System.currentTimeMillis())
            updateInputLeverage()
        }

    // inputLeverage: (no open position, leverage capped by the reward's max multiplier, open position's leverage)
    fun updateInputLeverage() {
        // Does nothing until both a symbol with kuMexInfo and a rewardDetail exist, so it must be
        // called again once the later of the two arrives.
        if (currentSymbolItem?.kuMexInfo == null || mutableState.value.rewardDetail == null) {
            return
        }
        // Uses the first position matching both the current posSide and the symbol.
        val position = positions.find { it.posSide == posSide && it.symbol == currentSymbolItem?.kuMexInfo?.symbol }
        // A null, empty or "0" multiplier means no reward cap. Example: maxLeverage 100 and
        // multiplier "20" with no position gives (true, 20, 0); a position at lever "50" gives
        // (false, 20, 50).
        val rewardMaxLeverage = mutableState.value.rewardDetail?.maxMultiplier
        if (position == null) {
            mutableState.update {
                it.copy(
                    inputLeverage = Triple(
                        first = true,
                        second = if (!rewardMaxLeverage.isNullOrEmpty() && rewardMaxLeverage.toInt() != 0) min(
                            maxLeverage,
                            rewardMaxLeverage.toInt()
                        ) else maxLeverage,
                        third = 0
                    )
                )
            }
        } else {
            // With a position, the cap is the position's lever rather than maxLeverage, and third
            // carries that lever; a null lever counts as 0.
            mutableState.update {
                it.copy(
                    inputLeverage = Triple(
                        first = false,
                        second = if (!rewardMaxLeverage.isNullOrEmpty() && rewardMaxLeverage.toInt() != 0) min(
                            position.lever?.toInt() ?: 0,
                            rewardMaxLeverage.toInt()
                        ) else position.lever?.toInt() ?: 0,
                        third = position.lever?.toInt() ?: 0
                    )
                )
            }
        }
    }

    /**
     * Stays 0 until a symbol is first assigned.
     */
    var maxLeverage = 0

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared; the same
     * holds for placeOrder.
     */
    fun fetchPositionSideMode() {
        viewModelScope.launch {
            getPositionSideModeCoroutine()
        }
    }

    fun placeOrder(leverage: String, side: String) {
        viewModelScope.launch {
            placeOrderCoroutine(leverage, side)
        }
    }

    /**
     * One-shot effects such as the place-order result. With receiveAsFlow, each element reaches
     * only one collector.
     */
    internal val candleStickChannel = Channel<FutureTradeEffect>()
    val candleStickFlow = candleStickChannel.receiveAsFlow()

    val popDataList: ArrayList<SymbolListPopupItem> = arrayListOf()
    /**
     * Each assignment recomputes inputLeverage for the new side.
     */
    var posSide = "BOTH"
        set(value) {
            field = value
            updateInputLeverage()
        }
    /**
     * Has no setter, so changing its contents does not recompute inputLeverage; call
     * updateInputLeverage after editing it.
     */
    val positions = arrayListOf<FuturePositionBean>()

    /**
     * All fields are null in defaultUiState, which stands for not yet loaded. inputLeverage holds
     * (no matching position, capped leverage, position leverage).
     */
    data class UiState(
        val isOneWay: Boolean?,
        val popData: List<Any>?,
        val inputLeverage: Triple<Boolean, Int, Int>?,
        val candleSticks: KLineFetchResult<CandleStickLineEntity>?,
        val candleSticksWS: CandleStickLineEntity?,
        val isCandleSticksFetching: Boolean?,
        val markPrice: BigDecimal?,
        val rewardDetail: RewardDetail?,
    )

    override fun defaultUiState(): UiState {
        return UiState(
            isOneWay = null,
            popData = null,
            inputLeverage = null,
            candleSticks = null,
            candleSticksWS = null,
            isCandleSticksFetching = null,
            markPrice = null,
            rewardDetail = null
        )
    }

    /**
     * Calls are made with an empty string when no symbol is selected; unsubscribe runs first, then
     * subscribe and subscribeCandles for line candles.
     */
    fun unsubscribeSymbolWs() {
        futureWsRepository.unsubscribe(currentSymbolItem?.kuMexInfo?.symbol ?: "")
        futureWsRepository.subscribe(currentSymbolItem?.kuMexInfo?.symbol ?: "")
        futureWsRepository.subscribeCandles(currentSymbolItem?.kuMexInfo?.symbol ?: "",
            FuturesIntervalType.LINE.futuresRemote)
    }

    /**
     * Every assignment launches a new fetch, even when the value is unchanged.
     */
    var netDataKey: String = ""
        set(value) {
            field = value
            viewModelScope.launch {
                getNetDataCoroutine()
            }
        }

    fun fetchCandleSticks(endTime: Long, isLoadMore: Boolean = false) {
        viewModelScope.launch {
            // 200 line points ending at endTime, which is in milliseconds.
            val to = endTime / 1000L
            // Example: endTime 100,000,000 ms gives to 100,000; with a 60-second interval, from is
            // 100,000 − 12,000 = 88,000.
            val from = to - FuturesIntervalType.LINE.futuresRemote.durationInSecond * 200
            mutableState.update { it.copy(isCandleSticksFetching = true) }
            // Requests up to 1000 points for the current symbol, or an empty symbol when none is
            // chosen.
            futureRepository.getKLineData(
                currentSymbolItem?.kuMexInfo?.symbol ?: "",
                from,
                to,
                FuturesIntervalType.LINE.futuresRemote.tag,
                1000
            ).asFlow().catch {
                // On error only the fetching flag is cleared; candleSticks keeps its previous
                // value.
                mutableState.update { state ->
                    state.copy(isCandleSticksFetching = false)
                }
            }.collect { response ->
                mutableState.update {
                    it.copy(isCandleSticksFetching = false)
                }
                // Each raw row is converted with the line interval's remote value, then mapped to
                // a chart entity using the current symbol's kuMexInfo.
                val kLineEntities = response.map {
                    CandleStickData.convertFromFutureHttpData(it,
                        FuturesIntervalType.LINE.futuresRemote.valueRemote)
                }.map { it.toCandleStickLine(currentSymbolItem?.kuMexInfo) }.toList()

                // Replaces the stored result each time; isLoadMore is passed on so the consumer
                // can tell a first page from an extra page.
                mutableState.update {
                    it.copy(candleSticks = KLineFetchResult(
                        intervalType = FuturesIntervalType.LINE,
                        entities = kLineEntities,
                        isLoadMore = isLoadMore,
                        error = null)
                    )
                }
                // Only a first page starts the live candle subscription, so loading older pages
                // does not launch further subscription coroutines.
                if (!isLoadMore) {
                    viewModelScope.launch {
                        subscribeCandleSticksWSCoroutine()
                    }
                }
            }
        }
    }
}
