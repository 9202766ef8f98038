package com.obvator.poloniex.main.strategy.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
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

  data class UiState(val kuMexInfo: KuMexInfo?)

  val eventFlow = Channel<Any>().receiveAsFlow()

  /**
   * kuMexInfo stays null until the first repository value is mapped.
   */
  public override fun defaultUiState() = UiState(null)

  fun getKuMexInfo(symbol: String) {
    /**
     * Each call starts another collection, cancelled with viewModelScope. An error is only logged
     * and ends that collection.
     */
    viewModelScope.launch {
      futureRepository.getKuMexInfoBySymbol(symbol).asFlow()
        .catch { Timber.i(it) }
        .collectLatest { kuMexInfo ->
          updateState({ KuMexInfoStateMapper(kuMexInfo, 1).invoke(it) as StrategyBotOpenOrderViewModel.UiState })
        }
    }
  }
}
