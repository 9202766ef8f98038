/*
 * Builds the hot earn view model factory from the injected fragment and the search manager; being
 * unscoped, it gives a new factory on each call.
 */
package com.obvator.poloniex.main.search.hot

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that HotEarnFragment injects.
 */
@Module
class HotEarnFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: HotEarnFragment,
        searchManager: GlobalSearchManager
    ): ViewModelProvider.Factory {
        // The application comes from the host activity; requireActivity throws before the fragment
        // is attached.
        val application = fragment.requireActivity().application
        return HotEarnViewModelFactory(application, searchManager)
    }
}
