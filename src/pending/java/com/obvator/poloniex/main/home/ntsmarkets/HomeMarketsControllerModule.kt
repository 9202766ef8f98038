/*
 * Builds the home markets presenter through the controller's retained-presenter lookup, handing it
 * the customer, navigation, currency, preferences and KuMex dependencies.
 */
package com.obvator.poloniex.main.home.ntsmarkets

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.velrivex.poloniex.domain.navigation.NavigationManager

class HomeMarketsControllerModule {

    fun createPresenter(
            controller: NtsHomeMarketsController,
            customerManager: CustomerManager,
            navigationManager: NavigationManager,
            currencyManager: CurrencyManager,
            sharedPreferences: SharedPreferences,
            kuMexManager: KuMexManager
    ): HomeMarketsPresenter {
        // The lambda builds a fresh presenter for this fixed key. The result is cast with as, so
        // any other type stored under the key throws ClassCastException.
        return controller.getRetainedPresenter("HomeMarketsPresenter") {
            HomeMarketsPresenter(customerManager, navigationManager, currencyManager, sharedPreferences, kuMexManager)
        } as HomeMarketsPresenter
    }
}
