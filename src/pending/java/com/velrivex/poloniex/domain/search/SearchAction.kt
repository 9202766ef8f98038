package com.velrivex.poloniex.domain.search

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
    data class ResultItemClicked(val searchHistory: SearchHistoryItem) : SearchAction()
}
