/*
 * ViewModelProvider factory that builds the withdrawal currency selection view model from the
 * application and the four services it was constructed with.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager

class WithdrawalCurrencySelectionNewViewModelFactory(
  val application: Application,
  private val ntsRepository: NewTradeSystemRepository,
  private val publicMarketsManager: PublicMarketsManager,
  private val sharedPreferences: SharedPreferences,
  private val balanceManager: BalanceManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // modelClass is not consulted: each call builds a new WithdrawalCurrencySelectionNewViewModel
    // and casts it to T without a runtime check.
    return WithdrawalCurrencySelectionNewViewModel(application, ntsRepository, publicMarketsManager, sharedPreferences, balanceManager) as T
  }
}
