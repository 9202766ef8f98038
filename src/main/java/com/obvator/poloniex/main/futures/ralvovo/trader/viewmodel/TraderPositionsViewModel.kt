/*
 * Feeds a screen with a trader's open futures positions and lets the user cancel a position's stop
 * orders. The init block keeps a symbol-to-contract-info map current, and getPositions polls the
 * repository every 10 seconds, joins each position with that map and its stop prices, then
 * publishes a new UiState. Toasts, refresh stops and cancel results are sent one at a time through
 * a rendezvous channel exposed as effects.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexStopOrder
import com.velrivex.poloniex.domain.model.PositionEntity
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPositionsFragment
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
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

class TraderPositionsViewModel @Inject constructor(
    private val futureRepository: FutureRepository,
    private val sharedPreferences: SharedPreferences,
    application: Application
) : BaseViewModel<TraderPositionsViewModel.UiState>(application) {
    /**
     * Passed straight to queryTraderPositions, so set it before calling getPositions.
     */
    var traderUid: String? = null
    /**
     * Holds the current polling loop so that a second getPositions call replaces it instead of
     * running alongside it.
     */
    var positionsJob: Job? = null

    /**
     * Filled only by the init collector and read during polling; a position whose symbol is not
     * here yet gets a null kuMexInfo.
     */
    private val symbolInfoMap: MutableMap<String, KuMexInfo> = LinkedHashMap()

    data class UiState(val positionsList: List<PositionEntity>?)

    override fun defaultUiState() = UiState(null)

    /**
     * With RENDEZVOUS, each send suspends until a collector takes the effect, so nothing is
     * buffered and the sending coroutine waits while no one collects.
     */
    private val effectChannel = Channel<CopyTradeEffect>(Channel.RENDEZVOUS)
    val effects: Flow<CopyTradeEffect> = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            futureRepository.getKuMexInfos(true)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .collectLatest {
                    // Clearing first drops symbols missing from the newest list, so stale contract
                    // info is not kept.
                    symbolInfoMap.clear()
                    it.forEach { kuMexInfo ->
                        symbolInfoMap[kuMexInfo.symbol] = kuMexInfo
                    }
                }
        }
    }

    fun getPositions() {
        // Cancelling first keeps a single 10-second poll running per view model.
        positionsJob?.cancel()
        positionsJob = viewModelScope.launch {
            // Poll the trader's positions every 10 seconds
            futureRepository.queryTraderPositions(traderUid)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RepeatUtil.poll(10L, TimeUnit.SECONDS))
                .asFlow()
                .catch {
                    // The catch ends the flow, so after a failure polling stops until getPositions
                    // is called again.
                    effectChannel.send(CopyTradeEffect.ToastEffect(""))
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                }
                .collectLatest { positionsList ->
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    positionsList.forEachIndexed { index, po ->
                        val kuMexInfo = symbolInfoMap[po.symbolUnified]
                        // This sets the flag on the shared map entry, so every position with the
                        // same symbol sees the same value.
                        kuMexInfo?.amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                        po.kuMexInfo = kuMexInfo

                        // An up stop order is built only when a stop price type exists; a price
                        // without a type yields null.
                        po.kumexUpOrder = if (po.upStopPriceType != null) {
                            KuMexStopOrder(
                                stopPrice = po.upPrice,
                                stopPriceType = po.upStopPriceType
                            )
                        } else {
                            null
                        }

                        po.kumexDownOrder = if (po.downStopPriceType != null) {
                            KuMexStopOrder(
                                stopPrice = po.downPrice,
                                stopPriceType = po.downStopPriceType
                            )
                        } else {
                            null
                        }

                        // For three positions, indices 0 and 1 show the divider and index 2, the
                        // last, hides it.
                        po.bottomLineVisible = index != positionsList.size - 1
                    }
                    // The entities were changed in place above; a new UiState wraps the same list
                    // so observers receive an update.
                    mutableState.update { UiState(positionsList) }
                }
        }
    }

    fun cancelPositionStop(entity: PositionEntity, kuMexInfo: KuMexInfo, isMarket: Boolean) {
        viewModelScope.launch {
            showLoadingDialog()
            // A null symbolUnified is sent as an empty string; the literal arguments go to the
            // repository unchanged.
            futureRepository.updateStopOrdersFromShortcut(entity.symbolUnified ?: "", null, null, null, null, null, 1, "AND_TDR").asFlow()
                .catch {
                    // The dialog is hidden on both paths before the result is sent, so it does not
                    // stay up after a failure.
                    hideLoadingDialog()
                    effectChannel.send(
                        CopyTradeEffect.CancelStopEffect(
                            TraderPositionsFragment.CancelStopOrderHelp(
                                false,
                                entity,
                                kuMexInfo,
                                isMarket
                            )
                        )
                    )
                }
                .collectLatest {
                    hideLoadingDialog()
                    // The true flag marks success; the entity, kuMexInfo and isMarket are sent
                    // back unchanged so the fragment can act on the same position.
                    effectChannel.send(
                        CopyTradeEffect.CancelStopEffect(
                            TraderPositionsFragment.CancelStopOrderHelp(
                                true,
                                entity,
                                kuMexInfo,
                                isMarket
                            )
                        )
                    )
                }
        }
    }
}
