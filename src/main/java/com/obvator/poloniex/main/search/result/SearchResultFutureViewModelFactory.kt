/*
 * Builds SearchResultFutureViewModel from the Application and GlobalSearchManager passed in here.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager

class SearchResultFutureViewModelFactory(
    val application: Application,
    val searchManager: GlobalSearchManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is never checked: each request yields a new SearchResultFutureViewModel, cast
     * unchecked to T, so callers are expected to ask only for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SearchResultFutureViewModel(application, searchManager) as T
    }
}
