/*
 * Builds the spot search result view model factory from the injected fragment and the search
 * manager, making a new factory each time Dagger asks.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SearchResultSpotFragment injects.
 */
@Module
class SearchResultSpotFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SearchResultSpotFragment,
        searchManager: GlobalSearchManager
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment has no activity, so this runs only after the
        // fragment is attached.
        val application: Application = fragment.requireActivity().application
        return SearchResultSpotViewModelFactory(application, searchManager)
    }
}
