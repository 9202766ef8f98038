/*
 * Builds the hot assets view model factory from the injected fragment and the search manager;
 * being unscoped, it gives a new factory on each call.
 */
package com.obvator.poloniex.main.search.hot

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that HotAssetsFragment injects.
 */
@Module
class HotAssetsFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: HotAssetsFragment,
        searchManager: GlobalSearchManager
    ): ViewModelProvider.Factory {
        // requireActivity throws when the fragment has no activity, so this only works once it is
        // attached.
        val application = fragment.requireActivity().application
        return HotAssetsViewModelFactory(application, searchManager)
    }
}
