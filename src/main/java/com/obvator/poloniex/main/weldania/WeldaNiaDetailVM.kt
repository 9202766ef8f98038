/*
 * Holds the UI state for one strategy detail screen. getDetail loads the item by id, pairs it with
 * a currency icon URL and stores both in mutableState. One-off events such as error toasts and
 * stop-refresh signals go through effectChannel and are exposed as the effects flow. sendIntent
 * reads the id from the loaded state, so a Create intent does nothing until getDetail has
 * succeeded once. After a successful save, sendIntent calls getDetail again to refresh the screen.
 */
package com.obvator.poloniex.main.weldania

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailIntent
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class WeldaNiaDetailVM @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel<WeldaNiaDetailVM.UiState>(application) {

  data class UiState(
      val weldaNiaDetail: WeldaNiaDetail?,
      val icon: String?
  )

  /**
   * With the default rendezvous capacity, send suspends until a collector of effects takes the
   * item, and each effect reaches only one collector.
   */
  private val effectChannel = Channel<StrategyEffect>()
  val effects: Flow<StrategyEffect> = effectChannel.receiveAsFlow()

  override fun defaultUiState() = UiState(null, null)

  fun getDetail(id: String) {
    viewModelScope.launch {
      SdkHelpers.toMainThreadFlow(repository.getAccountRiskInfo(id).subscribeOn(Schedulers.io()), "observeOn(...)")
          .catch { error ->
            effectChannel.send(
                StrategyEffect.ToastError(
                    if (error is ApiException) error.errorMsg ?: ""
                    else error.message ?: ""
                )
            )
            // StopRefresh is sent on failure as well as on success, so the refresh indicator is
            // cleared either way.
            effectChannel.send(StrategyEffect.StopRefresh)
          }
          .collectLatest { detail ->
            mutableState.update {
              // The icon comes from the detail's baseCurrency and the current dark-theme
              // preference, so a theme change shows only on the next load.
              it.copy(
                  weldaNiaDetail = detail,
                  icon = publicMarketsManager.getIconUrl(
                      detail.baseCurrency,
                      sharedPreferences.isDarkThemeEnabled()
                  )
              )
            }
            effectChannel.send(StrategyEffect.StopRefresh)
          }
    }
  }

  /**
   * Create saves the advanced settings of the strategy shown (through the same call as the detail
   * page's updateGridAdvance) and reloads the detail; a failure is sent as a toast.
   */
  fun sendIntent(intent: WeldaNiaDetailIntent) {
    when (intent) {
      is WeldaNiaDetailIntent.Create -> {
        // With no detail loaded there is no id, and the intent is dropped without any effect.
        val id = mutableState.value.weldaNiaDetail?.id ?: return
        viewModelScope.launch {
          // Empty stop-loss or take-profit strings are passed as null, and the second argument is
          // always null.
          repository.queryOtcOrders(
              id,
              null,
              intent.stopLossPrice.ifEmpty { null },
              intent.takeProfitPrice.ifEmpty { null },
              intent.autoNextRun
          ).asFlow()
              .catch { error ->
                effectChannel.send(
                    StrategyEffect.ToastError(
                        if (error is ApiException) error.errorMsg ?: ""
                        else error.message ?: ""
                    )
                )
              }
              .collectLatest { getDetail(id) }
        }
      }
    }
  }
}
