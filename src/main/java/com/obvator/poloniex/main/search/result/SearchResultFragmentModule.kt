/*
 * Builds the search result view model factory from the injected fragment and the search manager,
 * making a new factory each time Dagger asks.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SearchResultFragment injects.
 */
@Module
class SearchResultFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SearchResultFragment,
        searchManager: GlobalSearchManager
    ): ViewModelProvider.Factory {
        // The application is read through the activity, which requireActivity demands be present,
        // or it throws.
        val application: Application = fragment.requireActivity().application
        return SearchResultViewModelFactory(application, searchManager)
    }
}
