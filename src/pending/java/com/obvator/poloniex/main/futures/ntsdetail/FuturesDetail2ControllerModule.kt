/*
 * Builds the futures detail presenter from the injected balance, conversion rate, preferences,
 * navigation, remote config and preference store dependencies, plus the KuMex proxy returned by
 * IKuMexProxy.getInstance(). Construction goes through the controller's cache call rather than
 * being done directly.
 */
package com.obvator.poloniex.main.futures.ntsdetail

import android.content.SharedPreferences
import com.velrivex.poloniex.data.local.preferences.PreferenceStore
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.cylabex.kumex.service.IKuMexProxy

class FuturesDetail2ControllerModule {

    fun providePresenter(
        controller: NtsFuturesDetailController,
        balanceManager: BalanceManager,
        conversionRateManager: ConversionRateManager,
        sharedPrefs: SharedPreferences,
        navigationManager: NavigationManager,
        remoteConfigManager: RemoteConfigManager,
        preferenceStore: PreferenceStore
    ): FuturesDetailPresenter {
        // The fixed key "FuturesDetailPresenter" goes to cache together with a factory lambda, and
        // a presenter is only constructed when cache invokes that lambda.
        return controller.cache("FuturesDetailPresenter") {
            FuturesDetailPresenter(
                balanceManager,
                conversionRateManager,
                sharedPrefs,
                navigationManager,
                remoteConfigManager,
                preferenceStore,
                IKuMexProxy.getInstance()
            )
        }
    }
}
