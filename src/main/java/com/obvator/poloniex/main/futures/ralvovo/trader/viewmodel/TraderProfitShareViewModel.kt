/*
 * Loads a trader's profit-share records ten per page and exposes them in UiState, together with a
 * flag saying whether more pages remain. Each successful fetch either replaces or extends the
 * shown list, then advances the page counter only while the list is shorter than the server total.
 * A follower-removal stream and refresh both restart from page one and force replacement. Failures
 * and finished loads are reported as one-shot effects on a channel.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.ShareProfitInfo
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

class TraderProfitShareViewModel @Inject constructor(
    futureRepository: FutureRepository,
    futureManager: FutureManager,
    application: Application
) : BaseViewModel<TraderProfitShareViewModel.UiState>(application) {

    private val repository = futureRepository

    /**
     * Page number for the next request, starting at 1; it only increases after a successful page
     * leaves records still unloaded.
     */
    private var page = 1

    /**
     * Created without a capacity, so each send suspends until a collector of effectFlow takes the
     * effect.
     */
    private val effectChannel = Channel<CopyTradeEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    // While set, the next fetched page replaces the list instead of being merged into it
    private var hasRemovedFollower = false

    init {
        viewModelScope.launch {
            // Each removal event resets paging and reloads the first page, so the list is rebuilt
            // rather than extended.
            futureManager.streamRemoveCPFollower().asFlow().collectLatest {
                hasRemovedFollower = true
                page = 1
                fetchShareProfitInfo()
            }
        }
    }

    data class UiState(
        val orderList: List<ShareProfitInfo>?,
        val hasMoreData: Boolean?
    )

    override fun defaultUiState() = UiState(null, null)

    /**
     * Pull-to-refresh: starts again from the first page, whose result replaces the list the same
     * way as after a follower removal.
     */
    fun refresh() {
        hasRemovedFollower = true
        page = 1
        fetchShareProfitInfo()
    }

    fun fetchShareProfitInfo() {
        viewModelScope.launch {
            // The request uses whatever value page holds at launch time, with a fixed page size of
            // 10.
            repository.shareProfitInfoList(page, 10)
                .asFlow()
                .catch {
                    // On failure the list and page stay unchanged; the toast carries empty text
                    // and the refresh indicator is stopped.
                    effectChannel.send(CopyTradeEffect.ToastEffect(""))
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                }
                .collectLatest { pageBeans ->
                    val items = pageBeans.items
                    val totalNum = pageBeans.totalNum

                    mutableState.update { uiState ->
                        val currentList = state.value.orderList
                        val orderList = if (currentList == null || hasRemovedFollower) {
                            items
                        } else {
                            // The new page goes after the items already shown. Ten loaded plus
                            // ten fetched gives twenty, in page order.
                            currentList + items
                        }
                        uiState.copy(orderList = orderList)
                    }
                    // Cleared once the page is applied, so later loads append again.
                    hasRemovedFollower = false
                    state.value.orderList?.let {
                        // With totalNum 25, a list of 20 moves page to 3 and sets hasMoreData
                        // true; once it reaches 25, hasMoreData becomes false and page stays.
                        if (it.size < totalNum) {
                            page++
                            mutableState.update { uiState ->
                                uiState.copy(hasMoreData = true)
                            }
                        } else {
                            mutableState.update { uiState ->
                                uiState.copy(hasMoreData = false)
                            }
                        }
                    }
                    // Sent after success as well, so the refresh indicator stops in both outcomes.
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                }
        }
    }
}
