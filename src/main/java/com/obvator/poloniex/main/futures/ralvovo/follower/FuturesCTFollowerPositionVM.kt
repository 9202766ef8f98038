/*
 * Keeps the open positions of a copy-trade follower for the screen, along with one-shot UI
 * effects. The init block fills a map of contract info keyed by symbol. getPositions repeats the
 * follower-positions request through RepeatUtil.poll with a 10-second argument. Each result gets
 * its contract info from that map and stop orders built from its up/down price fields before it
 * goes into UiState. cancelPositionStop and closePosition wrap single repository calls in the
 * loading dialog and report through effects or callbacks.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexStopOrder
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPositionsFragment
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class FuturesCTFollowerPositionVM @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
    private val sharedPreferences: SharedPreferences,
 ) : BaseViewModel<FuturesCTFollowerPositionVM.UiState>(application) {

    /**
     * Filled only by the init collector and read by getPositions through symbolUnified, so a
     * position whose symbol has no entry yet gets a null kuMexInfo.
     */
    private val kuMexInfoBySymbol = mutableMapOf<String, KuMexInfo>()

    /**
     * The list is null until the first result or error; the error path sets an empty list, so null
     * means "not loaded yet" and empty means "nothing to show".
     */
    data class UiState(val positionsList: List<PositionEntity>?)

    override fun defaultUiState() = UiState(null)

    init {
        viewModelScope.launch {
            // distinctUntilChanged skips an emission equal to the previous list, so the map is
            // rebuilt only when the list actually changes.
            futureRepository.getKuMexInfos(true)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .collectLatest { list ->
                    kuMexInfoBySymbol.clear()
                    // The map is cleared first, so symbols missing from the newest list are
                    // dropped rather than kept from an older one.
                    list.forEach {
                        kuMexInfoBySymbol[it.symbol] = it
                    }
                }
        }
    }


    /**
     * A default Channel is a rendezvous channel: send suspends until a collector of effects
     * receives the value.
     */
    private val effectChannel = Channel<CopyTradeEffect>()
    val effects: Flow<CopyTradeEffect> = effectChannel.receiveAsFlow() // 单次事件

    private var positionsJob: Job? = null

    fun getPositions(onError: ((code: String, msg: String) -> Unit)?) {
        // Cancelling the previous job keeps a single polling stream alive; otherwise each call
        // would add another stream updating the same state.
        positionsJob?.cancel()
        positionsJob = viewModelScope.launch {
            futureRepository.followerPositions().toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RepeatUtil.poll(10, TimeUnit.SECONDS))
                .asFlow()
                .catch {
                    // After catch the flow completes, so polling stops until getPositions is
                    // called again.
                    mutableState.update { state ->
                        state.copy(
                            positionsList = emptyList(),
                        )
                    }
                    // StopFreshEffect is sent on both error and success, so the UI's refresh
                    // indicator ends either way.
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    // Errors that are not ApiException are reported with code "-1" and their
                    // localized message.
                    onError?.invoke(
                        if(it is ApiException) it.errorCode else "-1",
                        if(it is ApiException)  it.errorMsg.orEmpty() else it.localizedMessage.orEmpty()
                    )
                }
                .collectLatest {
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    it.forEachIndexed { index, positionEntity ->
                        val kuMexInfo = kuMexInfoBySymbol[positionEntity.symbolUnified]
                        // Every position with the same symbol shares this KuMexInfo object, and
                        // the flag is read again from preferences on each poll.
                        kuMexInfo?.amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                        positionEntity.kuMexInfo = kuMexInfo
                        // compareTo is used because BigDecimal equals depends on scale: "0.00"
                        // equals ZERO is false, but compareTo returns 0, so a zero price of any
                        // scale gives no stop order.
                        if (positionEntity.upStopPriceType != null
                            && positionEntity.upPrice.decimalOrDefault("0").compareTo(BigDecimal.ZERO) != 0
                        ) {
                            positionEntity.kumexUpOrder = KuMexStopOrder(
                                stopPriceType = positionEntity.upStopPriceType,
                                stopPrice = positionEntity.upPrice
                            )
                        } else {
                            // Set explicitly so the field reflects only this response.
                            positionEntity.kumexUpOrder = null
                        }
                        if (positionEntity.downStopPriceType != null
                            && positionEntity.downPrice.decimalOrDefault("0").compareTo(BigDecimal.ZERO) != 0
                        ) {
                            // The stop order keeps its trigger price and price type in the same fields for both sides
                            positionEntity.kumexDownOrder = KuMexStopOrder(
                                stopPriceType = positionEntity.downStopPriceType,
                                stopPrice = positionEntity.downPrice
                            )
                        } else {
                            positionEntity.kumexDownOrder = null
                        }
                        // Only the last row hides its divider: with 3 positions, indices 0 and 1
                        // get true and index 2 gets false.
                        positionEntity.bottomLineVisible = index != it.size - 1
                    }
                    // The published list holds the same entity objects that were changed above.
                    mutableState.update { state ->
                        state.copy( positionsList = it )
                    }
                }
        }

    }

    /**
     * Sends null for the four stop fields and 0, together with the position id, to remove the
     * position's stop. Either outcome comes back as a CancelStopEffect carrying the caller's
     * arguments and a success flag, and the loading dialog is hidden on both paths.
     */
    internal fun cancelPositionStop(
        positionEntity: PositionEntity,
        kuMexInfo: KuMexInfo,
        isMarket:Boolean) {
        viewModelScope.launch {
            showLoadingDialog()
            // A null symbolUnified is sent as an empty string.
            futureRepository.updateStopOrdersFromShortcut(
                positionEntity.symbolUnified ?: "",
                null,
                null,
                null,
                null,
                positionEntity.id,
                0,
                "AND_TDR"
            ).asFlow().catch {
                hideLoadingDialog()
                effectChannel.send(
                    CopyTradeEffect.CancelStopEffect(
                        TraderPositionsFragment.CancelStopOrderHelp(
                            success = false,
                            positionEntity = positionEntity,
                            kuMexInfo = kuMexInfo,
                            isMarket = isMarket

                        )
                    )
                )
            }.collectLatest {
                hideLoadingDialog()
                effectChannel.send(
                    CopyTradeEffect.CancelStopEffect(
                        TraderPositionsFragment.CancelStopOrderHelp(
                            success = true,
                            positionEntity = positionEntity,
                            kuMexInfo = kuMexInfo,
                            isMarket = isMarket
                        )
                    )
                )
            }
        }
    }

    /**
     * On failure the optional onError runs before the loading dialog is hidden; on success the
     * dialog is hidden before onSuccess runs.
     */
    fun closePosition(
        traderId: String,
        symbols: List<String>,
        onError: ((code: String, msg: String) -> Unit)? = null,
        onSuccess: () -> Unit) {
        viewModelScope.launch {
            showLoadingDialog()
            futureRepository.closeAllPosition(traderId, symbols)
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    onError?.invoke(
                        if(it is ApiException) it.errorCode else "-1",
                        if(it is ApiException)  it.errorMsg.orEmpty() else it.localizedMessage.orEmpty()
                    )
                    hideLoadingDialog()
                }
                .collectLatest {
                    hideLoadingDialog()
                    onSuccess.invoke()
                }
        }
    }

    /**
     * Only the polling job is stopped; the contract-info collector and any stop-cancel or close
     * call keep running in viewModelScope.
     */
    fun clear() {
        positionsJob?.cancel()
    }
}
