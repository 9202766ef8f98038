/*
 * Keeps the UI state for a list of earn products and an available balance. getBalance streams
 * BalanceManager results into state through AvailableBalanceMapper2, and getEarnProductList pairs
 * the product's loan history with ticker icons and maps each pair through TopProductIconMapper2.
 * Both run in viewModelScope, so their collection stops when the view model is cleared. The two
 * calls do not depend on each other and can be made in any order.
 */
package com.obvator.poloniex.main.earn.success

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.main.earn.SpotEarnUiReducer
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Flowables
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class EarnSubscribeSuccessViewModel(
  application: Application,
  private val repository: NewTradeSystemRepository,
  private val publicMarketsManager: PublicMarketsManager,
  private val balanceManager: BalanceManager,
) : BaseViewModel<EarnSubscribeSuccessViewModel.UiState>(application) {

  /**
   * State starts with an empty product list and a null balance until a mapper fills them in.
   */
  override fun defaultUiState() = UiState(listOf(), null)

  private var balanceJob: Job? = null

  fun getBalance(currencyName: String) {
    // Each call replaces the previous collection; the current one lasts until viewModelScope is cleared.
    // collectLatest drops an unfinished update when a newer balance arrives.
    balanceJob?.cancel()
    balanceJob = viewModelScope.launch {
      balanceManager.balanceResults.asFlow()
        .collectLatest { balance ->
          updateState(AvailableBalanceMapper2(balance, currencyName))
        }
    }
  }

  /**
   * Unlike getBalance, this keeps no Job, so each call starts another collection alongside any
   * earlier one.
   */
  fun getEarnProductList(productId: String) {
    viewModelScope.launch {
      // combineLatest emits only once both sources have emitted, then again whenever either one
      // changes, pairing the latest value of each.
      Flowables.combineLatest(
        repository.getLoanHistory(
          productId,
          1
        ).toFlowable(BackpressureStrategy.LATEST),
        publicMarketsManager.getTickersIcons()
      )
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch {
          Timber.i(it)
          // An error from either source ends the stream after logging, and the state is passed
          // through SpotEarnUiReducer(29), whose result is cast back to UiState.
          updateState { state -> SpotEarnUiReducer(29)(state) as UiState }
        }
        .collectLatest { (products, tickersIcons) ->
          updateState(TopProductIconMapper2(products, tickersIcons))
        }
    }
  }

  data class UiState(val products: List<OtcEarnProduct>, val balance: BigDecimal?)
}
