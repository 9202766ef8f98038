/*
 * Builds EarnSubscribeSuccessViewModel from the application and the three domain dependencies
 * given to this factory, so ViewModelProvider can create it with those arguments.
 */
package com.obvator.poloniex.main.earn.success

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager

class EarnSubscribeSuccessViewModelFactory(
  private val application: Application,
  private val repository: NewTradeSystemRepository,
  private val publicMarketsManager: PublicMarketsManager,
  private val balanceManager: BalanceManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {

  /**
   * modelClass is never checked, so this factory suits only EarnSubscribeSuccessViewModel. A
   * request for any other class gets this type anyway, and the mismatch shows up as a
   * ClassCastException where the result is used.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return EarnSubscribeSuccessViewModel(
      application,
      repository,
      publicMarketsManager,
      balanceManager
    ) as T
  }
}
