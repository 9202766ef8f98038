/*
 * Reuses BaseFavViewModel with Unit as its UI state type, so this screen keeps no UI state of its
 * own.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.obvator.poloniex.main.search.BaseFavViewModel

class SearchResultEarnViewModel(
    application: Application,
    globalSearchManager: GlobalSearchManager
) : BaseFavViewModel<Unit>(application, globalSearchManager) {
    override fun defaultUiState(): Unit = Unit
}
