/*
 * Builds the ViewModelProvider.Factory for CoinStateFragment with the same construction as
 * CoinStateFragmentModule. get() delegates to provideInstance, which pulls one value from each
 * provider and hands them to viewModelFactory. create only wraps the providers and resolves
 * nothing until get() runs.
 */
package com.obvator.poloniex.main.state

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Implements Dagger's Factory so the graph can request the view model factory on demand through
 * get().
 */
class CoinStateFragmentModule_ViewModelFactoryFactory(
    private val module: CoinStateFragmentModule,
    private val fragmentProvider: Provider<CoinStateFragment>,
    private val repositoryProvider: Provider<NewTradeSystemRepository>,
    private val sessionManagerProvider: Provider<SessionManager>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Each call resolves the providers again and yields a new CoinStateViewModelFactory, since
     * nothing is cached here.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, repositoryProvider, sessionManagerProvider, publicMarketsManagerProvider)
    }

    companion object {

        @JvmStatic
        fun create(
            module: CoinStateFragmentModule,
            fragmentProvider: Provider<CoinStateFragment>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
            sessionManagerProvider: Provider<SessionManager>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>
        ): CoinStateFragmentModule_ViewModelFactoryFactory {
            return CoinStateFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, repositoryProvider, sessionManagerProvider, publicMarketsManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: CoinStateFragmentModule,
            fragmentProvider: Provider<CoinStateFragment>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
            sessionManagerProvider: Provider<SessionManager>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>
        ): ViewModelProvider.Factory {
            // Providers are resolved in argument order: fragment, repository, session manager,
            // then public markets manager.
            return viewModelFactory(module, fragmentProvider.get(), repositoryProvider.get(), sessionManagerProvider.get(), publicMarketsManagerProvider.get())
        }

        /**
         * The fragment must already be attached to an activity, because requireActivity throws
         * IllegalStateException otherwise.
         */
        @JvmStatic
        fun viewModelFactory(
            instance: CoinStateFragmentModule,
            fragment: CoinStateFragment,
            repository: NewTradeSystemRepository,
            sessionManager: SessionManager,
            publicMarketsManager: PublicMarketsManager
        ): ViewModelProvider.Factory {
            // checkNotNull throws a NullPointerException carrying the message below if the built
            // factory is null, keeping the non-null contract of the provider.
            return Preconditions.checkNotNull(
                CoinStateViewModelFactory(
                    application = fragment.requireActivity().application,
                    repository = repository,
                    sessionManager = sessionManager,
                    publicMarketsManager = publicMarketsManager
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
