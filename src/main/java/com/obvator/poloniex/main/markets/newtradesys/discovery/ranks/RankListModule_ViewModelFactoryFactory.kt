/*
 * A Dagger factory that produces the rank list's ViewModelProvider.Factory. create only stores the
 * module and the providers. get goes through provideInstance, which resolves each Provider and
 * hands the values to the static viewModelFactory. That method builds the RankListViewModelFactory
 * the same way RankListModule does and passes it through Preconditions.checkNotNull.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class RankListModule_ViewModelFactoryFactory(
    private val module: RankListModule,
    private val fragmentProvider: Provider<RankListFragment>,
    private val repositoryProvider: Provider<NewTradeSystemRepository>,
    private val futureRepositoryProvider: Provider<FutureRepository>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Every call resolves the providers again and constructs a new RankListViewModelFactory, so
     * nothing is cached at this level.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, repositoryProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider)
    }

    companion object {

        /**
         * No dependency is resolved here; resolution waits until get is called.
         */
        @JvmStatic
        fun create(
            module: RankListModule,
            fragmentProvider: Provider<RankListFragment>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
            futureRepositoryProvider: Provider<FutureRepository>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            sharedPreferencesProvider: Provider<SharedPreferences>
        ): RankListModule_ViewModelFactoryFactory {
            return RankListModule_ViewModelFactoryFactory(module, fragmentProvider, repositoryProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: RankListModule,
            fragmentProvider: Provider<RankListFragment>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
            futureRepositoryProvider: Provider<FutureRepository>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            sharedPreferencesProvider: Provider<SharedPreferences>
        ): ViewModelProvider.Factory {
            // Each provider is queried exactly once per call, in the order fragment, repository,
            // future repository, public markets manager, preferences.
            return viewModelFactory(module, fragmentProvider.get(), repositoryProvider.get(), futureRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: RankListModule,
            fragment: RankListFragment,
            repository: NewTradeSystemRepository,
            futureRepository: FutureRepository,
            publicMarketsManager: PublicMarketsManager,
            sharedPreferences: SharedPreferences
        ): ViewModelProvider.Factory {
            // requireActivity needs an attached fragment, as in the module. The constructor takes
            // futureRepository before repository, which matches RankListViewModelFactory's
            // parameter order rather than this method's, so swapping them would mistype the call.
            val application = fragment.requireActivity().application
            // A Kotlin constructor call never yields null, so this check only states the non-null
            // contract of a provides method.
            return Preconditions.checkNotNull(
                RankListViewModelFactory(application, futureRepository, repository, publicMarketsManager, sharedPreferences),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
