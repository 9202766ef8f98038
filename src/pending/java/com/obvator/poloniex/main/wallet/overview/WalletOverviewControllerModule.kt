/*
 * Gets the wallet overview presenter from the controller under the key "WalletOverviewPresenter".
 * It passes a factory that builds the presenter from the injected managers, the shared
 * preferences, the preference store and the KuMex proxy.
 */
package com.obvator.poloniex.main.wallet.overview

import android.content.SharedPreferences
import com.velrivex.poloniex.data.local.preferences.PreferenceStore
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.cylabex.kumex.service.IKuMexProxy

class WalletOverviewControllerModule {

    fun providePresenter(
        controller: WalletOverviewController,
        customerManager: CustomerManager,
        remoteConfigManager: RemoteConfigManager,
        kuMexManager: KuMexManager,
        balanceManager: BalanceManager,
        conversionRateManager: ConversionRateManager,
        sharedPrefs: SharedPreferences,
        preferenceStore: PreferenceStore
    ): WalletOverviewPresenter {
        return controller.getOrCreatePresenter("WalletOverviewPresenter") {
            // The constructor order differs from this method's parameters: sharedPrefs comes
            // before conversionRateManager. The KuMex proxy is taken from
            // IKuMexProxy.getInstance() inside the factory rather than passed in.
            WalletOverviewPresenter(
                customerManager,
                remoteConfigManager,
                kuMexManager,
                balanceManager,
                sharedPrefs,
                conversionRateManager,
                preferenceStore,
                IKuMexProxy.getInstance()
            )
        }
    }
}
