/*
 * Supplies SearchFuturesPresenter through the controller's getOrCreate under a fixed key, whose
 * lambda builds one from the injected SearchManager and CurrencyManager.
 */
package com.obvator.poloniex.main.search.futures

import com.velrivex.poloniex.domain.searchmanager.SearchManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import dagger.Module
import dagger.Provides

@Module
class SearchFuturesControllerModule {

    @Provides
    fun providePresenter(controller: SearchFuturesController, searchManager: SearchManager,
                         currencyManager: CurrencyManager): SearchFuturesPresenter {
        return controller.getOrCreate("SearchFuturesPresenter") {
            SearchFuturesPresenter(searchManager, currencyManager)
        }
    }
}
