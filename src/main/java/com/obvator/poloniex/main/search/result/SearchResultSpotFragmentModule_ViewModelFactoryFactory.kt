/*
 * Supplies the ViewModelProvider.Factory for SearchResultSpotFragment through Dagger's Factory
 * interface. get hands its stored providers to provideInstance, which resolves the fragment and
 * the GlobalSearchManager on every call. viewModelFactory then builds a new
 * SearchResultSpotViewModelFactory from the activity's Application and the manager, so no result
 * is cached between calls.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SearchResultSpotFragmentModule_ViewModelFactoryFactory(
    private val module: SearchResultSpotFragmentModule,
    private val fragmentProvider: Provider<SearchResultSpotFragment>,
    private val searchManagerProvider: Provider<GlobalSearchManager>
) : Factory<ViewModelProvider.Factory> {

    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, searchManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: SearchResultSpotFragmentModule,
            fragmentProvider: Provider<SearchResultSpotFragment>,
            searchManagerProvider: Provider<GlobalSearchManager>
        ): SearchResultSpotFragmentModule_ViewModelFactoryFactory {
            // Only stores the providers, and nothing is resolved until get is called.
            return SearchResultSpotFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, searchManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: SearchResultSpotFragmentModule,
            fragmentProvider: Provider<SearchResultSpotFragment>,
            searchManagerProvider: Provider<GlobalSearchManager>
        ): ViewModelProvider.Factory {
            return viewModelFactory(module, fragmentProvider.get(), searchManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: SearchResultSpotFragmentModule,
            fragment: SearchResultSpotFragment,
            searchManager: GlobalSearchManager
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // get must run only after attachment.
            val application: Application = fragment.requireActivity().application
            // Throws NullPointerException with this message if the value is null.
            return Preconditions.checkNotNull(
                SearchResultSpotViewModelFactory(application, searchManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
