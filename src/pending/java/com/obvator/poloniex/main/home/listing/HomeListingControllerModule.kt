/*
 * Supplies the home listing presenter, built from the home, chart and currency managers inside the
 * lambda passed to the listing controller's lifecycleScope with the key "HomeListingPresenter".
 */
package com.obvator.poloniex.main.home.listing

import com.velrivex.poloniex.domain.chart.ChartManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.home.HomeManager

class HomeListingControllerModule {
    fun providePresenter(
        controller: HomeListingController,
        homePageManager: HomeManager,
        chartManager: ChartManager,
        currencyManager: CurrencyManager
    ): HomeListingPresenter {
        return controller.lifecycleScope("HomeListingPresenter") {
            HomeListingPresenter(homePageManager, chartManager, currencyManager)
        }
    }
}
