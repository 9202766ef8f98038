/*
 * Supplies the ViewModelProvider.Factory for the hot earn screen through Dagger's Factory
 * interface. Each get() asks the fragment and search manager providers for values and builds a new
 * HotEarnViewModelFactory from them. The application comes from the fragment's activity.
 */
package com.obvator.poloniex.main.search.hot

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class HotEarnFragmentModule_ViewModelFactoryFactory(
    private val module: HotEarnFragmentModule,
    private val fragmentProvider: Provider<HotEarnFragment>,
    private val searchManagerProvider: Provider<GlobalSearchManager>
) : Factory<ViewModelProvider.Factory> {

    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, searchManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: HotEarnFragmentModule,
            fragmentProvider: Provider<HotEarnFragment>,
            searchManagerProvider: Provider<GlobalSearchManager>
        ): HotEarnFragmentModule_ViewModelFactoryFactory {
            return HotEarnFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, searchManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: HotEarnFragmentModule,
            fragmentProvider: Provider<HotEarnFragment>,
            searchManagerProvider: Provider<GlobalSearchManager>
        ): ViewModelProvider.Factory {
            // Provider.get() is called on each request, not when this factory is created.
            return viewModelFactory(module, fragmentProvider.get(), searchManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: HotEarnFragmentModule,
            fragment: HotEarnFragment,
            searchManager: GlobalSearchManager
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity, so this must run only after attachment.
            val application = fragment.requireActivity().application
            // checkNotNull throws a NullPointerException with this message if given null.
            return Preconditions.checkNotNull(
                HotEarnViewModelFactory(application, searchManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
