/*
 * Exposes the history view model factory binding through Dagger's Factory interface. An instance
 * keeps the module and one Provider for each dependency. get() resolves every provider at call
 * time and hands the values to the static viewModelFactory, which builds a
 * FuturesSelleZaHistoryViewModelFactory the same way the module's method does. create() only
 * stores providers, so nothing is resolved until get() runs, and each get() builds a new factory
 * without caching it.
 */
package com.obvator.poloniex.main.futures.trade.selleza.history

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The provider order here (fragment, trade system repository, future repository, preferences,
 * market manager) matches the module method, and get() and provideInstance keep that order.
 */
class FuturesSelleZaHistoryModule_ViewModelFactoryFactory(
    private val module: FuturesSelleZaHistoryModule,
    private val fragmentProvider: Provider<FuturesSelleZaHistoryFragment>,
    private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val futureRepositoryProvider: Provider<FutureRepository>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
) : Factory<ViewModelProvider.Factory> {
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(
            module,
            fragmentProvider,
            newTradeSystemRepositoryProvider,
            futureRepositoryProvider,
            sharedPreferencesProvider,
            publicMarketsManagerProvider
        )
    }

    companion object {
        /**
         * Resolves each provider exactly once, in parameter order, and only then delegates, so any
         * failure inside a provider happens before the factory is built.
         */
        @JvmStatic
        fun provideInstance(
            module: FuturesSelleZaHistoryModule,
            fragmentProvider: Provider<FuturesSelleZaHistoryFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            futureRepositoryProvider: Provider<FutureRepository>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
        ): ViewModelProvider.Factory = viewModelFactory(
            module,
            fragmentProvider.get(),
            newTradeSystemRepositoryProvider.get(),
            futureRepositoryProvider.get(),
            sharedPreferencesProvider.get(),
            publicMarketsManagerProvider.get()
        )

        /**
         * Only stores the providers; no dependency is resolved and no factory is built until get()
         * is called on the result.
         */
        @JvmStatic
        fun create(
            module: FuturesSelleZaHistoryModule,
            fragmentProvider: Provider<FuturesSelleZaHistoryFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            futureRepositoryProvider: Provider<FutureRepository>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
        ): FuturesSelleZaHistoryModule_ViewModelFactoryFactory = FuturesSelleZaHistoryModule_ViewModelFactoryFactory(
            module,
            fragmentProvider,
            newTradeSystemRepositoryProvider,
            futureRepositoryProvider,
            sharedPreferencesProvider,
            publicMarketsManagerProvider
        )

        /**
         * Application comes from the fragment's activity, so requireActivity throws
         * IllegalStateException when the fragment is detached at the moment get() runs.
         */
        @JvmStatic
        fun viewModelFactory(
            instance: FuturesSelleZaHistoryModule,
            fragment: FuturesSelleZaHistoryFragment,
            newTradeSystemRepository: NewTradeSystemRepository,
            futureRepository: FutureRepository,
            sharedPreferences: SharedPreferences,
            publicMarketsManager: PublicMarketsManager,
        ): ViewModelProvider.Factory {
            val application: Application = fragment.requireActivity().application
            // checkNotNull throws a NullPointerException with the given message on null. A Kotlin
            // constructor call cannot produce null, so the new factory passes through unchanged.
            return Preconditions.checkNotNull<ViewModelProvider.Factory>(
                FuturesSelleZaHistoryViewModelFactory(
                    application,
                    futureRepository,
                    newTradeSystemRepository,
                    publicMarketsManager,
                    sharedPreferences
                ), "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
