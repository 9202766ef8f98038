/*
 * Builds the futures search result view model factory from the injected fragment and the search
 * manager, making a new factory each time Dagger asks.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SearchResultFutureFragment injects.
 */
@Module
class SearchResultFutureFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SearchResultFutureFragment,
        searchManager: GlobalSearchManager
    ): ViewModelProvider.Factory {
        // The application is taken from the host activity; requireActivity throws when the
        // fragment has none yet.
        val application: Application = fragment.requireActivity().application
        return SearchResultFutureViewModelFactory(application,
            searchManager)
    }
}
