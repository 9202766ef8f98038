package com.velrivex.poloniex.domain.search

import com.velrivex.poloniex.domain.search.history.SearchHistory

/**
 * [SearchAction] Internal actions that are triggered when user interact with
 * search view.
 */
sealed class SearchAction{

    /**
     * when user type something
     */
    data class QueryTextChanged(val text: String?) : SearchAction()

    /**
     * when user select the search history or search result item.
     */
    data class ResultItemClicked(val searchHistory: SearchHistory) : SearchAction()
}
