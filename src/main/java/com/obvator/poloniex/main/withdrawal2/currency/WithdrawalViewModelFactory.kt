/*
 * Creates the withdrawal view model from the Application and the managers held in its properties.
 * It extends AndroidViewModelFactory so it can take the Application, and overrides create so that
 * every request builds a WithdrawalViewModel with these same shared dependencies.
 * ViewModelProvider calls create only when its store has no cached model for the key.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

class WithdrawalViewModelFactory(
    val application: Application,
    val ntsRepository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    val addressManager: WithdrawalAddressManager,
    val customerManager: CustomerManager,
    val crossMarginManager: CrossMarginManager,
    val ntsCurrencyManager: NTSCurrencyManager,
    val remoteConfigManager: RemoteConfigManager,
    val depositWithdrawalManager: DepositWithdrawalManager,
    val assetsManager: AssetsManager,
    val currencyManager: NewCurrencyManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {


    /**
     * modelClass is ignored: every call returns a new WithdrawalViewModel. Because of the
     * unchecked cast, a request for any other class still returns this object and fails with
     * ClassCastException where the caller uses it as T, so only WithdrawalViewModel may be
     * requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return WithdrawalViewModel(
            application = application,
            newTradeSystemRepository = ntsRepository,
            publicMarketsManager = publicMarketsManager,
            sharedPreferences = sharedPreferences,
            addressManager = addressManager,
            customerManager = customerManager,
            crossMarginManager = crossMarginManager,
            ntsCurrencyManager = ntsCurrencyManager,
            remoteConfigManager = remoteConfigManager,
            depositWithdrawalManager = depositWithdrawalManager,
            assetsManager = assetsManager,
            currencyManager = currencyManager,
        ) as T
    }
}
