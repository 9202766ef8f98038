/*
 * Supplies the wallet screen's presenter by giving the controller a string key and a lambda that
 * builds a WalletPresenter from twelve injected dependencies.
 */
package com.obvator.poloniex.main.wallet.v2

import android.content.SharedPreferences
import com.velrivex.poloniex.data.preferences.store.PreferenceStore
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.wallet.WalletManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.margin.MarginManager

/**
 * Holds no state of its own, so every dependency reaches the presenter only through the
 * createPresenter arguments.
 */
class WalletControllerModule {

    /**
     * The controller supplies the key lookup; the other twelve parameters are forwarded unchanged
     * to the presenter constructor.
     */
    fun createPresenter(
        controller: WalletV2Controller,
        navigationManager: NavigationManager,
        sessionManager: SessionManager,
        customerManager: CustomerManager,
        remoteConfigManager: RemoteConfigManager,
        kuMexManager: KuMexManager,
        balanceManager: BalanceManager,
        conversionRateManager: ConversionRateManager,
        sharedPrefs: SharedPreferences,
        currencyManager: CurrencyManager,
        preferenceStore: PreferenceStore,
        walletManager: WalletManager,
        marginManager: MarginManager
    ): WalletPresenter {
        // The controller decides whether this lambda runs, so the dependencies passed in may go
        // unused.
        return controller.getOrCreatePresenter("WalletV2Presenter") {
            // Arguments are positional and must follow WalletPresenter's constructor order, with
            // marginManager last.
            WalletPresenter(
                navigationManager,
                sessionManager,
                customerManager,
                remoteConfigManager,
                kuMexManager,
                balanceManager,
                conversionRateManager,
                sharedPrefs,
                currencyManager,
                preferenceStore,
                walletManager,marginManager
            )
        }
    }

}
