/*
 * Builds a SearchSpotPresenter by giving the controller's getOrCreatePresenter the fixed key
 * "SearchSpotPresenter" and a lambda that constructs the presenter from the passed managers and
 * repositories.
 */
package com.obvator.poloniex.main.nts.searchbar.searchbarresult

import com.velrivex.poloniex.domain.config.RemoteConfigManager
import com.velrivex.poloniex.domain.search.SearchManager
import com.velrivex.poloniex.domain.currency.nts.NtsCurrencyManager
import com.velrivex.poloniex.domain.websocket.NtsWsRepository
import com.velrivex.poloniex.domain.nts.NtsRepository

class NtsSearchSpotControllerModule {

    fun createSearchSpotPresenter(
        controller: NtsSearchSpotController,
        searchManager: SearchManager,
        ntsCurrencyManager: NtsCurrencyManager,
        remoteConfigManager: RemoteConfigManager,
        ntsWsRepository: NtsWsRepository,
        ntsRepository: NtsRepository
    ): SearchSpotPresenter {

        return controller.getOrCreatePresenter("SearchSpotPresenter") {
            // The constructor takes the currency manager before the search manager, which is the
            // reverse of this method's parameter order.
            SearchSpotPresenter(ntsCurrencyManager,searchManager, remoteConfigManager, ntsWsRepository, ntsRepository)
        }
    }

}
