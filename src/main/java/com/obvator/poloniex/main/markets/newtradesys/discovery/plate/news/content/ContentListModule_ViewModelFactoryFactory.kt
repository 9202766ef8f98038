/*
 * Builds the ViewModelProvider.Factory that Dagger hands to the content list screen. get()
 * forwards to provideInstance, which pulls the fragment and repository out of their providers and
 * passes them to viewModelFactory, where the factory is built from the fragment's activity
 * application. create() only wraps the three inputs, and nothing is resolved until get() is
 * called.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Dagger factory for the ViewModelProvider.Factory. The module is passed through, but
 * viewModelFactory never reads it.
 */
class ContentListModule_ViewModelFactoryFactory(
    private val module: ContentListModule,
    private val fragmentProvider: Provider<ContentListFragment>,
    private val repositoryProvider: Provider<NewTradeSystemRepository>
) : Factory<ViewModelProvider.Factory> {
    /**
     * Each call resolves both providers again and builds a new factory, since nothing is cached
     * here.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, repositoryProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: ContentListModule,
            fragmentProvider: Provider<ContentListFragment>,
            repositoryProvider: Provider<NewTradeSystemRepository>
        ): ContentListModule_ViewModelFactoryFactory =
            ContentListModule_ViewModelFactoryFactory(
                module, fragmentProvider, repositoryProvider
            )

        @JvmStatic
        fun provideInstance(
            module: ContentListModule,
            fragmentProvider: Provider<ContentListFragment>,
            repositoryProvider: Provider<NewTradeSystemRepository>
        ): ViewModelProvider.Factory = viewModelFactory(module,
            fragmentProvider.get(), repositoryProvider.get())

        /**
         * requireActivity() throws IllegalStateException if the fragment is not attached, so this
         * can only succeed once the fragment has an activity.
         */
        @JvmStatic
        fun viewModelFactory(
            module: ContentListModule,
            fragment: ContentListFragment,
            repository: NewTradeSystemRepository
        ): ViewModelProvider.Factory = Preconditions.checkNotNull(
                ContentListViewModelFactory(fragment.requireActivity().application, repository),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
