/*
 * Provides the MarginDetailPresenter injected into MarginDetailV2Controller. It passes the
 * controller's managers, preferences and preference store to the presenter constructor, and the
 * controller's getOrCreatePresenter decides whether a new presenter is built.
 */
package com.obvator.poloniex.main.margin.detail2

import android.content.SharedPreferences
import com.velrivex.poloniex.data.preferences.store.PreferenceStore
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.margin.MarginManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.wallet.WalletManager
import dagger.Module
import dagger.Provides

@Module
class MarginDetailV2ControllerModule {
    @Provides
    fun presenter(
        controller: MarginDetailV2Controller,
        navigationManager: NavigationManager,
        sharedPreferences: SharedPreferences,
        balanceManager: BalanceManager,
        marginManager: MarginManager,
        remoteConfigManager: RemoteConfigManager,
        conversionRateManager: ConversionRateManager,
        preferenceStore: PreferenceStore,
        walletManager: WalletManager
    ): MarginDetailPresenter {
        // The lambda only constructs a presenter; whether one already stored under this key is
        // returned instead is decided by getOrCreatePresenter, so the injected dependencies may go
        // unused.
        return controller.getOrCreatePresenter("MarginDetailV2Presenter") {
            MarginDetailPresenter(
                navigationManager,
                sharedPreferences,
                balanceManager,
                marginManager,
                remoteConfigManager,
                conversionRateManager,
                preferenceStore,
                walletManager
            )
        }
    }
}
