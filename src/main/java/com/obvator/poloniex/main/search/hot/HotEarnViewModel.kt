/*
 * A view model with Unit as its UI state type. Its behaviour comes from BaseFavViewModel, and its
 * default-state hook does nothing.
 */
package com.obvator.poloniex.main.search.hot

import android.app.Application
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.obvator.poloniex.main.search.BaseFavViewModel

class HotEarnViewModel(application: Application, searchManager: GlobalSearchManager) :
    BaseFavViewModel<Unit>(application, searchManager) {

    override fun defaultUiState() {
    }

}
