/*
 * Gets the wallet screen's presenter from the controller under the fixed key
 * "WalletControllerPresenter". It passes a factory that builds the presenter from the session,
 * customer, currency, balance, conversion-rate, remote-config, KuMex and navigation managers, plus
 * the shared preferences.
 */
package com.obvator.poloniex.main.wallet

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.velrivex.poloniex.domain.navigation.NavigationManager

class WalletControllerModule {

    fun providePresenter(
        controller: WalletController,
        sessionManager: SessionManager,
        customerManager: CustomerManager,
        currencyManager: CurrencyManager,
        balanceManager: BalanceManager,
        conversionRateManager: ConversionRateManager,
        remoteConfigManager: RemoteConfigManager,
        kuMexManager: KuMexManager,
        sharedPrefs: SharedPreferences,
        navigationManager: NavigationManager
    ): WalletControllerPresenter {
        return controller.getOrCreatePresenter("WalletControllerPresenter") {
            // The constructor arguments follow the same order as this method's parameters after
            // the controller, so a reordering on either side must be copied to the other.
            WalletControllerPresenter(
                sessionManager,
                customerManager,
                currencyManager,
                balanceManager,
                conversionRateManager,
                remoteConfigManager,
                kuMexManager,
                sharedPrefs,
                navigationManager
            )
        }
    }
}
