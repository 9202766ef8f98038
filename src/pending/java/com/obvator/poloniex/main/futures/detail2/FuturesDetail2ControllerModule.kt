/*
 * Dagger module that provides the futures detail presenter for FuturesDetail2Controller. The
 * presenter is obtained through the controller's retainPresenter with the key
 * "FuturesDetailPresenter". Its factory builds it with named arguments from the injected balance,
 * conversion rate, navigation, remote config and preference dependencies, so the order of the
 * arguments does not matter.
 */
package com.obvator.poloniex.main.futures.detail2

import android.content.SharedPreferences
import com.velrivex.poloniex.data.local.preferences.PreferenceStore
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.cylabex.kumex.service.IKuMexProxy
import dagger.Module
import dagger.Provides

@Module
class FuturesDetail2ControllerModule {

    @Provides
    fun presenter(
        controller: FuturesDetail2Controller,
        balanceManager: BalanceManager,
        conversionRateManager: ConversionRateManager,
        sharedPrefs: SharedPreferences,
        navigationManager: NavigationManager,
        remoteConfigManager: RemoteConfigManager,
        preferenceStore: PreferenceStore,
    ): FuturesDetailPresenter = controller.retainPresenter(
        "FuturesDetailPresenter",
    ) {
        // Unlike the other arguments, kuMex is not injected; it is taken from
        // IKuMexProxy.getInstance() each time the factory runs.
        FuturesDetailPresenter(
            balanceManager = balanceManager,
            conversionRateManager = conversionRateManager,
            sharedPrefs = sharedPrefs,
            navigationManager = navigationManager,
            remoteConfigManager = remoteConfigManager,
            preferenceStore = preferenceStore,
            kuMex = IKuMexProxy.getInstance(),
        )
    }
}
