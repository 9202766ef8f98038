/*
 * Loads the trades of one order into UiState and tells the screen when to end its refresh
 * indicator. getTradeDetailList converts the repository's Rx source into a flow and stores each
 * emitted list. On success or on error it sends a signal through refreshFlow.
 */
package com.obvator.poloniex.main.activity.cm.spot

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.OrderTradeBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class ActivitySpotDetailVM @Inject constructor(
    private val repository: NewTradeSystemRepository,
    application: Application
) : BaseViewModel<ActivitySpotDetailVM.UiState>(application) {

    /**
     * 用于通知界面停止刷新
     */
    private val refreshChannel = Channel<Unit>()
    /**
     * receiveAsFlow hands each signal to only one collector. The channel has default rendezvous
     * capacity, so each send waits for a receiver.
     */
    val refreshFlow = refreshChannel.receiveAsFlow()

    /**
     * Null means the list has not loaded yet, which is different from an empty list.
     */
    override fun defaultUiState(): UiState = UiState(null)


    data class UiState(val tradeDetailList: List<OrderTradeBean>?)


    fun getTradeDetailList(currentOrderId: String, onError: () -> Unit) {
        viewModelScope.launch {
            repository.getPositionInfo(currentOrderId)
                .asFlow()
                .catch { err ->
                    stopRefresh()
                    // On error the state keeps its previous list. Only the refresh signal and the
                    // caller's callback run.
                    onError()
                }
                .collectLatest { result ->
                    stopRefresh()
                    updateState { it.copy(tradeDetailList = result) }
                }
        }
    }

    fun stopRefresh() {
        viewModelScope.launch {
            // Sent from a new coroutine so callers do not suspend. With no collector, this
            // coroutine waits until one appears or viewModelScope is cancelled.
            refreshChannel.send(Unit)
        }
    }

}
