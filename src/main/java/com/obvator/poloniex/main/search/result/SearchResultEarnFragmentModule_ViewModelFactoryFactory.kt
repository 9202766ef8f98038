/*
 * Supplies the ViewModelProvider.Factory for the earn search result screen through Dagger's
 * Factory interface. get() passes the module and both providers to provideInstance, which pulls
 * the fragment and search manager out of them and calls viewModelFactory. That method takes the
 * application from the fragment's activity and builds a SearchResultEarnViewModelFactory. create
 * only wraps the providers, so nothing is resolved until get() runs.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SearchResultEarnFragmentModule_ViewModelFactoryFactory(
    private val module: SearchResultEarnFragmentModule,
    private val fragmentProvider: Provider<SearchResultEarnFragment>,
    private val searchManagerProvider: Provider<GlobalSearchManager>
) : Factory<ViewModelProvider.Factory> {

    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, searchManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: SearchResultEarnFragmentModule,
            fragmentProvider: Provider<SearchResultEarnFragment>,
            searchManagerProvider: Provider<GlobalSearchManager>
        ): SearchResultEarnFragmentModule_ViewModelFactoryFactory {
            return SearchResultEarnFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, searchManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: SearchResultEarnFragmentModule,
            fragmentProvider: Provider<SearchResultEarnFragment>,
            searchManagerProvider: Provider<GlobalSearchManager>
        ): ViewModelProvider.Factory {
            // Each call asks the providers again, so the instances used are whatever they return
            // at that moment.
            return viewModelFactory(module, fragmentProvider.get(), searchManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: SearchResultEarnFragmentModule,
            fragment: SearchResultEarnFragment,
            searchManager: GlobalSearchManager
        ): ViewModelProvider.Factory {
            // requireActivity throws if the fragment is not attached, so this can only succeed
            // after attachment.
            val application: Application = fragment.requireActivity().application
            return Preconditions.checkNotNull(
                SearchResultEarnViewModelFactory(application, searchManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
