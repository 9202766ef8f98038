/*
 * Builds the search history presenter from the given manager through the controller's
 * getOrCreatePresenter, keyed by the name SearchHistoryPresenter, with the lambda as the factory
 * it may call.
 */
package com.obvator.poloniex.main.search.history

import com.velrivex.poloniex.domain.search.history.SearchHistoryManager

class SearchHistoryControllerModule {

    fun providePresenter(
        controller: SearchHistoryController,
        searchHistoryManager: SearchHistoryManager
    ): SearchHistoryPresenter = controller.getOrCreatePresenter("SearchHistoryPresenter") {
        SearchHistoryPresenter(searchHistoryManager)
    }

}
