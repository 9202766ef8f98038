/*
 * Creates the wallet follow screen's view model and hands it the application and the nine domain
 * dependencies held by this factory.
 */
package com.obvator.poloniex.main.nts.wallet2.follow

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager

class WalletFollowNewViewModelFactory(
    val application: Application,
    val walletManager: WalletV2Manager,
    val futureManager: FutureManager,
    val customerManager: CustomerManager,
    val balanceManager: BalanceManager,
    val futureRepository: FutureRepository,
    val publicMarketsManager: PublicMarketsManager,
    val newCurrencyManager: NewCurrencyManager,
    val sharedPreferences: SharedPreferences,
    val assetsManager: AssetsManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * Ignores modelClass and always returns a new WalletFollowNewViewModel. The cast to T is
     * unchecked under erasure, so a request for another class fails only later, with
     * ClassCastException where the caller uses the result. ViewModelProvider decides whether a
     * stored view model is reused before this is called.
     */
    public override fun <T : ViewModel> create(modelClass: Class<T>): T =
            WalletFollowNewViewModel(application, walletManager, futureManager, customerManager,
            balanceManager, futureRepository, publicMarketsManager, newCurrencyManager,
            sharedPreferences, assetsManager) as T
}
