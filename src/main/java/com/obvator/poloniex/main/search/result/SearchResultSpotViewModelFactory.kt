/*
 * Creates a SearchResultSpotViewModel from the stored application and search manager for every
 * request, whatever class is asked for.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager

class SearchResultSpotViewModelFactory(
    private val application: Application,
    private val searchManager: GlobalSearchManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = SearchResultSpotViewModel(
            application,
            searchManager
        )
        // The cast is unchecked under erasure, so a wrong T fails later at the caller, not here.
        return viewModel as T
    }
}
