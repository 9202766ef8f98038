package com.obvator.poloniex.main.strategy.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.strategy.StrategyOperate
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class StrategyBotOperateViewModel @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository
) : BaseViewModel<StrategyBotOperateViewModel.UiState>(application) {

    var strategyId: Long? = null

    var cursor: Long = 0L

    override fun defaultUiState() = UiState(
        list = null,
        hasMore = null,
    )

    /**
     * Does nothing when strategyId is null, and onCompleted is then never called. Each request
     * asks for 20 records from cursor.
     */
    fun getOperateList(onCompleted: () -> Unit) {
        strategyId?.let {
            viewModelScope.launch {
                futureRepository.getStrategyOperate(it, cursor, 20).asFlow().catch {
                    Timber.i(it)
                    // On failure the list and cursor stay as they were, but onCompleted still
                    // runs.
                    onCompleted()
                }.collectLatest { result ->
                    val list = result.operateList.filter { it.isSuccess }
                    var list2: List<StrategyOperate> = state.value.list.orEmpty()
                    // A cursor of 0 replaces the list; any other value puts the new page after
                    // the items already held.
                    if (cursor != 0L) {
                        list2 = list2 + list
                    } else {
                        list2 = list
                    }
                    // The next cursor is the id of the last item in the merged list. An empty
                    // list resets it to 0, so the next call starts over.
                    cursor = list2.lastOrNull()?.id ?: 0
                    updateState {
                        it.copy(
                            list = list2,
                            hasMore = result.hasMore()
                        )
                    }
                    onCompleted()
                }
            }
        }
    }

    data class UiState(
        val list: List<StrategyOperate>?,
        val hasMore: Boolean?,
    )

    companion object
}
