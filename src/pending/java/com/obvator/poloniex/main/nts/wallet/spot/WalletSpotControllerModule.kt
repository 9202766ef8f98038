/*
 * Supplies the WalletSpotPresenter for a WalletSpotController by passing seven domain, preference
 * and navigation dependencies to the presenter's constructor. The construction is wrapped in a
 * lambda and handed to the controller together with a fixed string key, so the controller's
 * getOrCreatePresenter decides when that lambda runs.
 */
package com.obvator.poloniex.main.nts.wallet.spot

import android.content.SharedPreferences
import com.velrivex.poloniex.data.preferences.store.PreferenceStore
import com.velrivex.poloniex.domain.markets.PublicMarketsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.navigation.NavigationManager

class WalletSpotControllerModule {

    fun providePresenter(
        controller: WalletSpotController,
        balanceManager: BalanceManager,
        currencyManager: CurrencyManager,
        sharedPrefs: SharedPreferences,
        conversionRateManager: ConversionRateManager,
        publicMarketsManager: PublicMarketsManager,
        preferenceStore: PreferenceStore,
        navigationManager: NavigationManager
    ): WalletSpotPresenter {

        // The result is cast back to WalletSpotPresenter, so a presenter of another type stored
        // under this key would make the cast throw ClassCastException. The controller is used only
        // for this call and is not given to the presenter.
        return controller.getOrCreatePresenter("WalletSpotPresenter") {
            WalletSpotPresenter(
                balanceManager = balanceManager,
                currencyManager = currencyManager,
                sharedPrefs = sharedPrefs,
                conversionRateManager = conversionRateManager,
                publicMarketsManager = publicMarketsManager,
                preferenceStore = preferenceStore,
                navigationManager = navigationManager
            )
        } as WalletSpotPresenter
    }
}
