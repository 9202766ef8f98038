/*
 * Loads a paged list of followers from the repository, ten per page, and accumulates the pages in
 * the UI state. Each loaded page also updates whether more pages remain. A stream of
 * follower-removal events resets paging to page one and reloads. Results and failures both reach
 * the UI through a one-shot effect channel that first stops the refresh indicator.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class TraderHistoryFollowerViewModel @Inject constructor(
    private val futureRepository: FutureRepository,
    futureManager: FutureManager,
    application: Application
) :
    BaseViewModel<TraderHistoryFollowerViewModel.UiState>(application) {
    /**
     * A default Channel has no buffer, so each send suspends until the UI collects it, and each
     * effect is delivered once.
     */
    private val effectChannel = Channel<CopyTradeEffect>()
    val effectFlow: Flow<CopyTradeEffect> = effectChannel.receiveAsFlow()

    var pageNumber = 1
    var needsRefresh = false

    init {
        viewModelScope.launch {
            // Each removal event starts the list over from page one, which replaces the shown list
            // rather than appending to it.
            futureManager.streamRemoveCPFollower().asFlow().collectLatest {
                needsRefresh = true
                pageNumber = 1
                fetchFollowers()
            }
        }
    }

    override fun defaultUiState(): UiState {
        return UiState(null, null)
    }

    fun fetchFollowers() {
        viewModelScope.launch {
            futureRepository.followerList(pageNumber, 10, 1)
                .asFlow()
                .catch {
                    // On failure the refresh is stopped and an error shown, and pageNumber is left
                    // unchanged so the same page can be requested again.
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    effectChannel.send(CopyTradeEffect.ShowNetErrorEffect)
                }
                .collectLatest {
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    val totalNum = it.totalNum
                    val newList = it.items
                    val oldList: List<FollowerListBean>? =
                        if (needsRefresh) null else state.value.orderList
                    val totalList: List<FollowerListBean> =
                        if (oldList != null) oldList + newList else newList
                    mutableState.update { state ->
                        state.copy(orderList = totalList)
                    }
                    val list = state.value.orderList
                    if (list != null) {
                        // With totalNum 25, the list holds 20 after two pages, so pageNumber
                        // becomes 3 and hasMoreData is true; after page three it holds 25, so
                        // hasMoreData is false.
                        if (list.size < totalNum) {
                            pageNumber++
                            mutableState.update { state ->
                                state.copy(hasMoreData = true)
                            }
                        } else {
                            mutableState.update { state ->
                                state.copy(hasMoreData = false)
                            }
                        }
                    }
                }
        }
    }

    data class UiState(
        val orderList: List<FollowerListBean>?,
        val hasMoreData: Boolean?
    )
}
