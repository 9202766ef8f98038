/*
 * Builds SearchResultEarnViewModel from the stored application and search manager. create returns
 * that view model whatever class is requested and casts it unchecked to T.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager

class SearchResultEarnViewModelFactory(
    val application: Application,
    val searchManager: GlobalSearchManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchResultEarnViewModel(application, searchManager) as T
    }
}
