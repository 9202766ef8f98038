/*
 * Loads a trader's profit-share detail records page by page, keeping the accumulated list and a
 * has-more flag in UI state and sending one-off events through a channel. Callers set traderId,
 * pageNum and isRefresh before calling fetchShareProfitDetail, and each successful page advances
 * pageNum itself while more records remain.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.ShareProfitDetail
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow

class ProfitShareDetailViewModel @Inject constructor(
    private val repository: FutureRepository,
    application: Application
) : BaseViewModel<ProfitShareDetailViewModel.UiState>(application) {
    data class UiState(
        val orderList: List<ShareProfitDetail>?,
        val hasMoreData: Boolean?
    )

    override fun defaultUiState() = UiState(null, null)

    /**
     * A rendezvous channel, so each send suspends until a collector of effects takes it.
     */
    private val effectChannel = Channel<CopyTradeEffect>(Channel.RENDEZVOUS)
    val effects = effectChannel.receiveAsFlow()

    var traderId = ""
    /**
     * Next page to request; it starts at 1 and is advanced after a page arrives while records
     * remain.
     */
    var pageNum = 1
    var isRefresh = false

    fun fetchShareProfitDetail() {
        viewModelScope.launch {
            repository.shareProfitDetailList(traderId, pageNum, 10)
                .asFlow()
                .catch {
                    effectChannel.send(CopyTradeEffect.ShowNetErrorEffect)
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                }
                .collect {
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    val list = it.items
                    val totalNum = it.totalNum

                    mutableState.update { current ->
                        var currentList = state.value.orderList
                        // A first load or a refresh replaces the list. Otherwise the new page goes
                        // after the items already held.
                        if (currentList == null || isRefresh) {
                            currentList = list
                        } else {
                            currentList = currentList + list
                        }

                        current.copy(orderList = currentList)
                    }

                    // With a page size of 10 and totalNum 25, the first page leaves 10 < 25, so
                    // pageNum becomes 2 and hasMoreData true; after the third page 25 is not below
                    // 25 and hasMoreData turns false.
                    val orderList = state.value.orderList
                    if (orderList != null) {
                        if (orderList.size < totalNum) {
                            pageNum++
                            mutableState.update { current -> current.copy(hasMoreData = true) }
                        } else {
                            mutableState.update { current -> current.copy(hasMoreData = false) }
                        }
                    }
                }
        }
    }
}
