/*
 * A Dagger Factory that produces the coin list's ViewModelProvider.Factory on demand. create only
 * stores the providers, and get resolves them through provideInstance and passes the values to
 * viewModelFactory. That companion viewModelFactory repeats the body of
 * DepositCoinListModule.viewModelFactory rather than calling it, so the two must be changed
 * together.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DepositCoinListModule_ViewModelFactoryFactory(
    private val module: DepositCoinListModule,
    private val fragmentProvider: Provider<DepositCoinListFragment>,
    private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val remoteConfigManagerProvider: Provider<RemoteConfigManager>
) : Factory<ViewModelProvider.Factory> {
    /**
     * Each call resolves all five providers again, so unscoped dependencies can yield fresh
     * instances on every get.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, remoteConfigManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DepositCoinListModule, fragmentProvider: Provider<DepositCoinListFragment>, newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>, publicMarketsManagerProvider: Provider<PublicMarketsManager>, sharedPreferencesProvider: Provider<SharedPreferences>, remoteConfigManagerProvider: Provider<RemoteConfigManager>): DepositCoinListModule_ViewModelFactoryFactory {
            return DepositCoinListModule_ViewModelFactoryFactory(module, fragmentProvider, newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, remoteConfigManagerProvider)
        }

        @JvmStatic
        fun provideInstance(module: DepositCoinListModule, fragmentProvider: Provider<DepositCoinListFragment>, newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>, publicMarketsManagerProvider: Provider<PublicMarketsManager>, sharedPreferencesProvider: Provider<SharedPreferences>, remoteConfigManagerProvider: Provider<RemoteConfigManager>): ViewModelProvider.Factory {
            // Providers are resolved in parameter order: fragment, repository, markets manager,
            // preferences, then remote config. A provider that throws stops the rest from being
            // resolved.
            return viewModelFactory(module, fragmentProvider.get(), newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get(), remoteConfigManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(instance: DepositCoinListModule, fragment: DepositCoinListFragment, newRepository: NewTradeSystemRepository, publicMarketsManager: PublicMarketsManager, sharedPreferences: SharedPreferences, remoteConfigManager: RemoteConfigManager): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment is detached, before any
            // factory is constructed.
            val application: Application = fragment.requireActivity().application
            // A constructor result is never null, so this check cannot fail. It keeps the non-null
            // contract of a provides method.
            return Preconditions.checkNotNull(DepositCoinListNewViewModelFactory(application, newRepository, publicMarketsManager, sharedPreferences, remoteConfigManager), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
