/*
 * Holds the open orders and contract info for one strategy bot. setStrategyId stores the bot id
 * and calls refresh, which loads the orders from FutureRepository into UiState. getKuMexInfo
 * merges symbol info into the same state. A failed order load sends its message through eventFlow,
 * while a failed contract-info load is only logged. Calling refresh before setStrategyId does
 * nothing.
 */
package com.obvator.poloniex.main.strategy.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.strategy.StrategyOpenOrderReturn
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class StrategyBotOpenOrderViewModel @Inject constructor(
  application: Application,
  val futureRepository: FutureRepository
) : BaseViewModel<StrategyBotOpenOrderViewModel.UiState>(application) {

  data class UiState(val kuMexInfo: KuMexInfo?, val openOrders: StrategyOpenOrderReturn? = null)

  /**
   * The channel has no buffer, so send suspends until a collector of eventFlow receives, and each
   * message reaches only one collector.
   */
  private val eventChannel = Channel<String?>()
  val eventFlow = eventChannel.receiveAsFlow()

  private var strategyId: Long? = null

  public override fun defaultUiState() = UiState(null)

  /**
   * Keeps the bot whose open orders are shown and loads them.
   */
  fun setStrategyId(id: Long) {
    strategyId = id
    refresh()
  }

  /**
   * Reloads the bot's open orders; a failure goes out on eventFlow as its message. Without a bot
   * id nothing is loaded.
   */
  fun refresh() {
    val id = strategyId ?: return
    viewModelScope.launch {
      futureRepository.getStrategyOpenOrder(id).asFlow()
        .catch { eventChannel.send(it.message) }
        .collectLatest { orders -> updateState { it.copy(openOrders = orders) } }
    }
  }

  fun getKuMexInfo(symbol: String) {
    viewModelScope.launch {
      // A failure here is logged and leaves the state unchanged.
      futureRepository.getKuMexInfoBySymbol(symbol).asFlow()
        .catch { Timber.i(it) }
        .collectLatest { kuMexInfo ->
          updateState({ KuMexInfoStateMapper(kuMexInfo, 1).invoke(it) as StrategyBotOpenOrderViewModel.UiState })
        }
    }
  }
}
