/*
 * Builds the WalletSpotPresenter for a WalletSpotController from the balance, currency,
 * conversion-rate, market, navigation and preference dependencies it receives.
 */
package com.obvator.poloniex.main.wallet.spot

import android.content.SharedPreferences
import com.velrivex.poloniex.data.local.preferences.PreferenceStore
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
        // The string key identifies the presenter to getOrCreatePresenter; the lambda passes the
        // seven dependencies straight to the constructor, and the controller itself is never
        // handed to the presenter.
        return controller.getOrCreatePresenter("WalletSpotPresenter") {
            WalletSpotPresenter(
                balanceManager,
                currencyManager,
                sharedPrefs,
                conversionRateManager,
                publicMarketsManager,
                preferenceStore,
                navigationManager
            )
        }
    }

}
