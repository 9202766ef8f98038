/*
 * Pages through a strategy bot arbitrage from the repository and adds its match pairs to the UI
 * state. getArbitrage does nothing until arbitrageId is set. lastLoadedId carries the paging
 * cursor from one call to the next. Each result merges its matches and then calls onCompleted.
 */
package com.obvator.poloniex.main.strategy.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.strategy.StrategyBotArbitrage
import com.velrivex.poloniex.domain.strategy.StrategyBotMatchOrderPair
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class StrategyBotArbitrageViewModel @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository
) : BaseViewModel<StrategyBotArbitrageViewModel.UiState>(application) {

    var arbitrageId: Long? = null
    /**
     * Zero means no page is loaded yet, so the next result replaces the list instead of adding to
     * it.
     */
    var lastLoadedId: Long = 0

    override fun defaultUiState() = StrategyBotArbitrageViewModel.UiState(list = null, arbitrage = null, hasMore = null)

    fun getArbitrage(onCompleted: () -> Unit) {
        arbitrageId?.let {
            viewModelScope.launch {
                futureRepository.getStrategyBotArbitrage(it, lastLoadedId, PAGE_SIZE)
                    .asFlow()
                    .catch {
                        Timber.i(it)
                        // Errors are only logged, and the callback still runs, so the caller is
                        // told either way.
                        onCompleted.invoke()
                    }
                    .collectLatest { arbitrage ->
                        var list: List<StrategyBotMatchOrderPair> = state.value.list ?: emptyList()
                        // Follow-up pages put the new matches in front of the ones already loaded
                        arbitrage.matches?.let { matches ->
                            list = if (lastLoadedId != 0L) matches + list else matches
                        }
                        // A null lastId resets the cursor to 0, so the next call acts as a first
                        // load.
                        lastLoadedId = arbitrage.lastId ?: 0
                        updateState { it.copy(list = list, arbitrage = arbitrage) }
                        onCompleted.invoke()
                    }
            }
        }
    }

    data class UiState(
        val list: List<StrategyBotMatchOrderPair>?,
        val arbitrage: StrategyBotArbitrage?,
        val hasMore: Boolean?
    )

    companion object {
        /**
         * Number of matches requested for each page.
         */
        private const val PAGE_SIZE = 20
    }
}
