/*
 * Supplies SearchPresenter for a SearchController through retainPresenter under the key
 * "SearchPresenter", built from the search, search-history, KuMex and customer managers.
 */
package com.obvator.poloniex.main.search

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.velrivex.poloniex.domain.search.SearchManager
import com.velrivex.poloniex.domain.search.history.SearchHistoryManager

class SearchControllerModule {

    fun provideSearchPresenter(
        controller: SearchController,
        kuMexManager: KuMexManager,
        customerManager: CustomerManager,
        searchManager: SearchManager,
        searchHistoryManager: SearchHistoryManager
    ) = controller.retainPresenter("SearchPresenter") {
        // Arguments follow the constructor's order, search managers first, not this method's
        // parameter order.
        SearchPresenter(
            searchManager,
            searchHistoryManager,
            kuMexManager,
            customerManager
        )
    }
}
