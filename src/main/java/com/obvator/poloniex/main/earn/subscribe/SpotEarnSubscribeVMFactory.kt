/*
 * Supplies SpotEarnSubscribeVM to ViewModelProvider, passing along the dependencies it was
 * constructed with.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager

class SpotEarnSubscribeVMFactory(
    val application: Application,
    val repository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val balanceManager: BalanceManager,
    val spotEarnManager: SpotEarnManager,
    val customerManager: CustomerManager,
    val sharedPreferences: SharedPreferences
) : ViewModelProvider.AndroidViewModelFactory(application)  {

    /**
     * Ignores modelClass and always builds SpotEarnSubscribeVM with an unchecked cast, so it must
     * be requested only for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SpotEarnSubscribeVM(application,repository,publicMarketsManager,balanceManager,spotEarnManager, customerManager,sharedPreferences) as T
    }
}
