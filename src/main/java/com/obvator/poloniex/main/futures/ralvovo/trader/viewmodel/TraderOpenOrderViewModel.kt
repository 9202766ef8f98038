/*
 * Loads the trader's active copy-trade orders into UI state and lets the trader cancel one. The
 * query is repeated through RepeatUtil.poll with a ten-second argument. A symbol-to-info map,
 * refilled by the info stream started in init, is read by the order collector, which attaches info
 * to each order before publishing the list. One-shot effects go to the screen through a channel.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TraderOpenOrderViewModel @Inject constructor(
    private val repository: FutureRepository,
    private val preferences: SharedPreferences,
    application: Application
) : BaseViewModel<TraderOpenOrderViewModel.UiState>(application) {

    /**
     * Orders look up entries by symbolUnified. An order whose symbol is missing, or that arrives
     * before the first info list, gets a null kuMexInfo.
     */
    private val infoBySymbol: MutableMap<String, KuMexInfo> = mutableMapOf()

    private val effectChannel = Channel<CopyTradeEffect>()
    /**
     * A default Channel has no buffer, so each send suspends until the screen collects it.
     * receiveAsFlow hands each effect to only one collector.
     */
    val effects: Flow<CopyTradeEffect> = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            repository.getKuMexInfos(true)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .asFlow()
                .collectLatest {
                    // Clearing before the refill drops symbols that are absent from the newest
                    // list.
                    infoBySymbol.clear()
                    for (entity in it) {
                        infoBySymbol[entity.symbol] = entity
                    }
                }
        }
    }

    override fun defaultUiState(): UiState {
        // A null list means orders have not been loaded yet, which is different from an empty
        // result.
        return UiState(orderList = null)
    }

    data class UiState(
        val orderList: List<CTOrderBean>?
    )

    var fetchJob: Job? = null

    fun fetchOrder() {
        // Cancelling the previous job stops its polling, so only one loop updates the state.
        fetchJob?.cancel()
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            repository.copyTradeQuery(null, null, "active")
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RepeatUtil.poll(10, TimeUnit.SECONDS))
                .asFlow()
                .catch {
                    // Catch ends the flow, so after an error the polling stops until fetchOrder is
                    // called again.
                    effectChannel.send(CopyTradeEffect.ToastEffect(""))
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                }
                .collectLatest {
                    for (item in it.items) {
                        val info = infoBySymbol[item.symbolUnified]
                        // The flag is written to the shared map entry, so every order with that
                        // symbol sees the latest preference.
                        info?.amountUnitFlag = preferences.getFutureAmountFlag()
                        item.kuMexInfo = info
                    }
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    mutableState.update { state -> state.copy(orderList = it.items) }
                }
        }
    }

    fun cancelOrder(orderId: String) {
        viewModelScope.launch {
            showLoadingDialog()
            repository.traderOrderCancel(orderId).asFlow()
                .catch {
                    effectChannel.send(CopyTradeEffect.OperationResultEffect(false))
                    hideLoadingDialog()
                }
                .collectLatest {
                    hideLoadingDialog()
                    // A successful cancel restarts the order query so the list reflects the
                    // change.
                    fetchOrder()
                }
        }
    }

}
