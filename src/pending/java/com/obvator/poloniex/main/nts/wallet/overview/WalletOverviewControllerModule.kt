/*
 * Dagger module that supplies the overview presenter by passing the injected managers, preferences
 * and a proxy to getOrCreatePresenter.
 */
package com.obvator.poloniex.main.nts.wallet.overview

import android.content.SharedPreferences
import com.velrivex.poloniex.data.local.preferences.PreferenceStore
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.cylabex.kumex.service.IKuMexProxy
import dagger.Module
import dagger.Provides

@Module
class WalletOverviewControllerModule {

    /**
     * The construction lambda and the fixed key "WalletOverviewPresenter" are handed to the
     * controller's getOrCreatePresenter. The proxy is not injected and comes from
     * IKuMexProxy.getInstance().
     */
    @Provides
    fun providePresenter(
            controller: WalletOverviewController,
            customerManager: CustomerManager,
            remoteConfigManager: RemoteConfigManager,
            kuMexManager: KuMexManager,
            balanceManager: BalanceManager,
            conversionRateManager: ConversionRateManager,
            sharedPrefs: SharedPreferences,
            preferenceStore: PreferenceStore
    ): WalletOverviewPresenter =
            controller.getOrCreatePresenter("WalletOverviewPresenter") {
                // Arguments are positional: sharedPrefs goes before conversionRateManager here,
                // unlike the parameter order above, so reordering the constructor means updating
                // this call.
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
