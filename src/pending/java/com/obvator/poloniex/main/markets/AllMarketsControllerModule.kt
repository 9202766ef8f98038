/*
 * Builds the all-markets presenter for Dagger from the controller's argument bundle. The presenter
 * provider passes a factory lambda to the controller under a fixed tag, and the argument providers
 * fill its parameters by type, so selectedFilter receives the "current_market" string, the only
 * String? binding in this module.
 */
package com.obvator.poloniex.main.markets

import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.favorite.FavoriteManager
import dagger.Module
import dagger.Provides

@Module
class AllMarketsControllerModule {

    @Provides
    fun providePresenter(controller: AllMarketsController,
                         currencyManager: CurrencyManager,
                         favoriteManager: FavoriteManager,
                         isCreateAlert: Boolean,
                         currentMarketIndex: Int?,
                         selectedFilter: String?): AllMarketsPresenter {
        return controller.getPresenter("AllMarketsPresenter") {
            AllMarketsPresenter(currencyManager, favoriteManager, isCreateAlert, currentMarketIndex, selectedFilter)
        }
    }

    @Provides
    fun provideCurrentMarket(controller: AllMarketsController): String? {
        return controller.args.getString("current_market")
    }

    @Provides
    fun provideCreateAlert(controller: AllMarketsController): Boolean {
        return controller.args.getBoolean("create_alert", false)
    }

    @Provides
    fun provideMarketIndex(controller: AllMarketsController): Int? {
        // Bundle.getInt returns 0 when the key is absent, so this never yields null despite the
        // nullable return type.
        return controller.args.getInt("market_index")
    }

}
