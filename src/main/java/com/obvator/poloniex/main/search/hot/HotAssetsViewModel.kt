/*
 * Keeps no screen state of its own: the UI state is Unit, and the favourite handling comes from
 * BaseFavViewModel with the given manager.
 */
package com.obvator.poloniex.main.search.hot

import android.app.Application
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.obvator.poloniex.main.search.BaseFavViewModel

class HotAssetsViewModel(
    application: Application,
    manager: GlobalSearchManager
) : BaseFavViewModel<Unit>(application, manager) {

    override fun defaultUiState() = Unit
}
