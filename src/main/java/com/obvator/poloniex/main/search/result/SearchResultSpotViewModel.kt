/*
 * Pairs the shared base view model with a Unit UI state, adding no behaviour of its own.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.obvator.poloniex.main.search.BaseFavViewModel

class SearchResultSpotViewModel(
    application: Application,
    searchManager: GlobalSearchManager
) : BaseFavViewModel<Unit>(application, searchManager) {

    /**
     * Unit is the only value this state can take.
     */
    override fun defaultUiState() = Unit

}
