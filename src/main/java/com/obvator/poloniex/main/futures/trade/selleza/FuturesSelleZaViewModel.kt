/*
 * Backs a futures activity screen. It keeps a cache of KuMexInfo keyed by symbol, loads a ledger
 * entry, gift steps and position profit from NewTradeSystemRepository, and publishes them as
 * fields of one UiState. Rx sources become coroutine flows through asFlow and are collected in
 * viewModelScope, so they stop when the view model is cleared. createPosition reads the cache that
 * init fills, and the transfer handler reads myGiftStepBean from state, so both rely on those
 * loads having finished. Errors and gift amounts leave as one-shot events through channels.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.FuturesSelleZaCreatePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.MyGiftStepBean
import com.velrivex.poloniex.domain.model.MyPositionProfit
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isDarkThemeEnabled
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class FuturesSelleZaViewModel(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val futureRepository: FutureRepository,
    private val sharedPreferences: SharedPreferences,
    private val publicMarketsManager: PublicMarketsManager,
    private val transferEventManager: TransferEventManager
) : BaseViewModel<FuturesSelleZaViewModel.UiState>(application) {

    /**
     * Rendezvous channel: send suspends until a collector of errorFlow takes the pair, which is
     * the ApiException's errorCode and errorMsg.
     */
    private val errorChannel = Channel<Pair<*, *>>()
    val errorFlow = errorChannel.receiveAsFlow()
    /**
     * Rebuilt in full on each distinct emission, so symbols that drop out of the list are removed.
     */
    private val kuMexInfoMap = mutableMapOf<String, KuMexInfo>()

    private val giftAmountChannel = Channel<BigDecimal>()
    val giftAmountFlow = giftAmountChannel.receiveAsFlow()

    override fun defaultUiState(): UiState = UiState(
        createPositionBean = null,
        myPositionProfit = null,
        myGiftStepBean = null
    )

    data class UiState(
        val createPositionBean: FuturesSelleZaCreatePositionBean?,
        val myPositionProfit: MyPositionProfit?,
        val myGiftStepBean: MyGiftStepBean?
    )

    init {
        viewModelScope.launch {
            // 加载全部可用永续信息
            futureRepository.getKuMexInfos(true).observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow().collectLatest { infos ->
                    kuMexInfoMap.clear()
                    infos.forEach {
                        kuMexInfoMap[it.symbol] = it
                    }
                }
        }

        // Polls profit every 3 s for as long as viewModelScope lives; each call starts its own
        // coroutine.
        viewModelScope.launch {
            repeat(Integer.MAX_VALUE) {
                getMyPositionProfit()
                delay(3000)
            }
        }

        viewModelScope.launch {
            // The emitted giftId is compared with each step's taskProgress as numbers. With steps
            // whose taskProgress is "10", "50" and "100" and giftId 60, findLast picks the last
            // step in list order at or below 60, here "50".
            transferEventManager.eventFlow.collect { giftId ->
                // Last gift step whose task progress has been reached
                val giftAmount =
                    state.value.myGiftStepBean?.giftSteps?.findLast { BigDecimal(it.taskProgress) <= BigDecimal(giftId.toString()) }?.giftAmount
                // eventName is read as a number too. A null gift amount or a null eventName counts
                // as "0", so amount "5" plus eventName "2" sends 7.
                val closeGift = transferEventManager.eventName
                Timber.d("dev transferGift = $giftAmount;closeGift = $closeGift")
                val gift = BigDecimal(giftAmount ?: "0").add(BigDecimal(closeGift ?: "0"))
                // Holds the gift for 3.1 s before it is sent to giftAmountFlow.
                delay(3100)
                giftAmountChannel.send(gift)
            }
        }
    }

    /**
     * 开仓
     */
    fun createPosition(activityId: Long) {
        viewModelScope.launch {
            newTradeSystemRepository.getLedgerEntry(activityId)
                .asFlow()
                .catch { error ->
                    if (error is ApiException) {
                        // Only ApiException is reported; any other error ends the flow without
                        // sending a message.
                        errorChannel.send(Pair(error.errorCode, error.errorMsg))
                    }
                }
                .collectLatest { infoBean ->
                    infoBean.positionList.forEach { bean ->
                        bean.kuMexInfo = kuMexInfoMap[bean.symbol]
                        // If the symbol is not yet in kuMexInfoMap, the base currency is empty and
                        // iconUrl falls back to "".
                        val baseCurrency = bean.kuMexInfo?.baseCurrencySafe ?: ""
                        bean.iconUrl =
                            publicMarketsManager.tickerIcons[baseCurrency]?.getIconUrl(sharedPreferences.isDarkThemeEnabled())
                                ?: ""
                    }
                    // The beans are filled in place before the state update, so observers see
                    // kuMexInfo and iconUrl already set.
                    updateState { it.copy(createPositionBean = infoBean) }
                }
        }
    }

    /**
     * Replaces myGiftStepBean, which the transfer-event handler in init reads when it works out
     * gift amounts.
     */
    fun getMyGiftStep(giftType: Int, activityId: Long) {
        viewModelScope.launch {
            newTradeSystemRepository.getFundingRate(
                giftType,
                activityId
            ).asFlow()
                .catch { error ->
                    if (error is ApiException) {
                        errorChannel.send(Pair(error.errorCode, error.errorMsg))
                    }
                }
                .collectLatest { giftStepBean ->
                    updateState { it.copy(myGiftStepBean = giftStepBean) }
                }
        }
    }

    fun getMyPositionProfit() {
        viewModelScope.launch {
            newTradeSystemRepository.getPlatformNotice()
                .asFlow()
                .catch {
                    // Failures are only logged, so the previous myPositionProfit stays in state
                    // until a later poll succeeds.
                    Timber.d("getMyPositionProfit Error")
                }
                .collectLatest { profit ->
                    updateState { it.copy(myPositionProfit = profit) }
                }
        }
    }
}
