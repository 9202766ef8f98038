/*
 * Supplies the ViewModelProvider.Factory for HotAssetsFragment. get() goes through
 * provideInstance, which reads the fragment and search manager providers. viewModelFactory then
 * wraps them, with the fragment's activity Application, in a new HotAssetsViewModelFactory.
 */
package com.obvator.poloniex.main.search.hot

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class HotAssetsFragmentModule_ViewModelFactoryFactory(
    private val module: HotAssetsFragmentModule,
    private val fragmentProvider: Provider<HotAssetsFragment>,
    private val searchManagerProvider: Provider<GlobalSearchManager>
) : Factory<ViewModelProvider.Factory> {

    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, searchManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: HotAssetsFragmentModule,
            fragmentProvider: Provider<HotAssetsFragment>,
            searchManagerProvider: Provider<GlobalSearchManager>
        ): HotAssetsFragmentModule_ViewModelFactoryFactory {
            // create only stores the providers; nothing is resolved until get() is called.
            return HotAssetsFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, searchManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: HotAssetsFragmentModule,
            fragmentProvider: Provider<HotAssetsFragment>,
            searchManagerProvider: Provider<GlobalSearchManager>
        ): ViewModelProvider.Factory {
            // Each call reads both providers and builds a new HotAssetsViewModelFactory.
            return viewModelFactory(module, fragmentProvider.get(), searchManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            module: HotAssetsFragmentModule,
            fragment: HotAssetsFragment,
            searchManager: GlobalSearchManager
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity, so the factory can only be built after attachment.
            val application = fragment.requireActivity().application
            return Preconditions.checkNotNull(
                HotAssetsViewModelFactory(application, searchManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
