package com.obvator.poloniex.main.strategy.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.strategy.StrategyBotArbitrage
import com.velrivex.poloniex.domain.strategy.StrategyBotMatchOrderPair
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Arbitrage summary and matched order pairs of one bot, loaded page by page after lastLoadedId.
 */
class StrategyBotArbitrageViewModel @Inject constructor(
  application: Application,
  val futureRepository: FutureRepository
) : BaseViewModel<StrategyBotArbitrageViewModel.UiState>(application) {

  data class UiState(
    val arbitrage: StrategyBotArbitrage?,
    val orderPairs: List<StrategyBotMatchOrderPair>?,
    val haveMoreData: Boolean?
  )

  var arbitrageId = 0L

  // 0 loads the first page; each page moves it to the page's lastId.
  var lastLoadedId = 0L

  override fun defaultUiState() = UiState(null, null, null)

  fun loadArbitrage(onFinish: () -> Unit) {
    viewModelScope.launch {
      val firstPage = lastLoadedId == 0L
      futureRepository.getStrategyBotArbitrage(arbitrageId, lastLoadedId, PAGE_SIZE).asFlow()
        .catch {
          Timber.i(it)
          onFinish()
        }
        .collect { arbitrage ->
          val page = arbitrage.matches.orEmpty()
          val pairs = if (firstPage) page else state.value.orderPairs.orEmpty() + page
          lastLoadedId = arbitrage.lastId ?: lastLoadedId
          updateState { it.copy(arbitrage = arbitrage, orderPairs = pairs, haveMoreData = pairs.size < arbitrage.totalCount) }
          onFinish()
        }
    }
  }

  companion object {
    const val PAGE_SIZE = 20
  }
}
