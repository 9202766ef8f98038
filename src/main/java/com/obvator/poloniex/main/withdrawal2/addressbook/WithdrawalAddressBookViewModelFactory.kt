/*
 * Builds WithdrawalAddressBookViewModel from the four dependencies passed in, whatever class is
 * requested, and casts it to T, so it is meant only for that view model type.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager

class WithdrawalAddressBookViewModelFactory constructor(
  val application: Application,
  val publicMarketsManager: PublicMarketsManager,
  val sharedPreferences: SharedPreferences,
  val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return WithdrawalAddressBookViewModel(application, publicMarketsManager, sharedPreferences, customerManager) as T
  }

}
