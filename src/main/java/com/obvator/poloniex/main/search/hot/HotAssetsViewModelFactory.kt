/*
 * Builds view models from the application and search manager it was constructed with.
 */
package com.obvator.poloniex.main.search.hot

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager

class HotAssetsViewModelFactory(
    val application: Application,
    val searchManager: GlobalSearchManager
) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a HotAssetsViewModel whatever modelClass asks for, so the unchecked cast only
        // holds when that class is requested.
        return HotAssetsViewModel(application, searchManager) as T
    }
}
