/*
 * Supplies SearchSpotPresenter to injection by asking the controller for the presenter under the
 * key "SearchSpotPresenter". It passes a factory lambda that can build one from four domain
 * managers.
 */
package com.obvator.poloniex.main.home.searchbar.searchbarresult

import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.search.SearchManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.favorite.FavoriteManager
import dagger.Module
import dagger.Provides

@Module
class SearchSpotControllerModule {

    @Provides
    fun provideSearchSpotPresenter(
        controller: SearchSpotController,
        searchManager: SearchManager,
        currencyManager: CurrencyManager,
        remoteConfigManager: RemoteConfigManager,
        favoriteManager: FavoriteManager
    ): SearchSpotPresenter {
        return controller.getOrCreatePresenter("SearchSpotPresenter") {
            // The currency manager comes first and the search manager second, unlike the parameter
            // order above. This order must match the presenter's constructor.
            SearchSpotPresenter(currencyManager, searchManager, remoteConfigManager, favoriteManager)
        }
    }
}
