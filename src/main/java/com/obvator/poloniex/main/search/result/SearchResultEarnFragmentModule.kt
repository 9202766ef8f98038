/*
 * Builds the earn search result view model factory from the injected fragment and the search
 * manager, making a new factory each time Dagger asks.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SearchResultEarnFragment injects.
 */
@Module
class SearchResultEarnFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SearchResultEarnFragment,
        searchManager: GlobalSearchManager
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so the factory can only be built
        // after attach.
        val application: Application = fragment.requireActivity().application
        return SearchResultEarnViewModelFactory(application, searchManager)
    }
}
