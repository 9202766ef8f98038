/*
 * Binds BaseFavViewModel to a Unit UI state, so this ViewModel keeps no screen state beyond what
 * the base class holds.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.obvator.poloniex.main.search.BaseFavViewModel

class SearchResultFutureViewModel(
    application: Application,
    manager: GlobalSearchManager
) : BaseFavViewModel<Unit>(application, manager) {
    override fun defaultUiState() = Unit
}
