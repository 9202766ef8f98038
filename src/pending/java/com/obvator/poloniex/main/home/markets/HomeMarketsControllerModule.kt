/*
 * Supplies the home markets presenter, passing the injected managers and shared preferences
 * straight into its constructor.
 */
package com.obvator.poloniex.main.home.markets

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.velrivex.poloniex.domain.navigation.NavigationManager

class HomeMarketsControllerModule {

    fun providePresenter(
            controller: HomeMarketsController,
            customerManager: CustomerManager,
            navigationManager: NavigationManager,
            currencyManager: CurrencyManager,
            sharedPreferences: SharedPreferences,
            kuMexManager: KuMexManager
    ): HomeMarketsPresenter {
        // getOrCreatePresenter gets a fixed key and a factory lambda that builds the presenter
        // from the five dependencies.
        return controller.getOrCreatePresenter("HomeMarketsPresenter") { HomeMarketsPresenter(customerManager, navigationManager, currencyManager, sharedPreferences, kuMexManager) }
    }

}
