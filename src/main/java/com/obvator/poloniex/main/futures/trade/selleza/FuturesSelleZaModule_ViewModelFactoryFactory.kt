/*
 * Dagger factory for the module's single binding: it keeps the module and one Provider per
 * dependency, and every get() resolves all six providers and returns a newly built
 * FuturesSelleZaViewModelFactory. create only stores the providers, so nothing is resolved until
 * get() runs. The static viewModelFactory does the construction, reading the Application from the
 * fragment's host activity and passing it with the five data sources to the view model factory's
 * constructor.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Apart from the seven constructor references it holds no state, so get() can be called repeatedly
 * and each call yields a separate instance.
 */
class FuturesSelleZaModule_ViewModelFactoryFactory(
    private val module: FuturesSelleZaModule,
    private val fragmentProvider: Provider<FuturesSelleZaFragment>,
    private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val futureRepositoryProvider: Provider<FutureRepository>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
    private val transferEventManagerProvider: Provider<TransferEventManager>
) : Factory<ViewModelProvider.Factory> {
    /**
     * Nothing is cached between calls, so two get() calls produce two different view model
     * factories.
     */
    override fun get(): ViewModelProvider.Factory {
        return FuturesSelleZaModule_ViewModelFactoryFactory.provideInstance(
            module,
            fragmentProvider,
            newTradeSystemRepositoryProvider,
            futureRepositoryProvider,
            sharedPreferencesProvider,
            publicMarketsManagerProvider,
            transferEventManagerProvider
        )
    }

    companion object {
        /**
         * Only wraps the providers and resolves no dependency, so it may be called before the
         * fragment is attached to an activity.
         */
        @JvmStatic
        fun create(
            module: FuturesSelleZaModule,
            fragmentProvider: Provider<FuturesSelleZaFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            futureRepositoryProvider: Provider<FutureRepository>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            transferEventManagerProvider: Provider<TransferEventManager>
        ): FuturesSelleZaModule_ViewModelFactoryFactory {
            // Returns a new wrapper each time; the provider references are shared with the caller,
            // not copied.
            return FuturesSelleZaModule_ViewModelFactoryFactory(
                module,
                fragmentProvider,
                newTradeSystemRepositoryProvider,
                futureRepositoryProvider,
                sharedPreferencesProvider,
                publicMarketsManagerProvider,
                transferEventManagerProvider
            )
        }

        /**
         * Resolves each provider once, in parameter order, then hands the values to
         * viewModelFactory.
         */
        @JvmStatic
        fun provideInstance(
            module: FuturesSelleZaModule,
            fragmentProvider: Provider<FuturesSelleZaFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            futureRepositoryProvider: Provider<FutureRepository>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            transferEventManagerProvider: Provider<TransferEventManager>
        ): ViewModelProvider.Factory {
            // The fragment returned here must already be attached to an activity, because
            // viewModelFactory reads the application through it.
            return viewModelFactory(
                module,
                fragmentProvider.get(),
                newTradeSystemRepositoryProvider.get(),
                futureRepositoryProvider.get(),
                sharedPreferencesProvider.get(),
                publicMarketsManagerProvider.get(),
                transferEventManagerProvider.get()
            )
        }

        @JvmStatic

        fun viewModelFactory(
            module: FuturesSelleZaModule,
            fragment: FuturesSelleZaFragment,
            newTradeSystemRepository: NewTradeSystemRepository,
            futureRepository: FutureRepository,
            sharedPreferences: SharedPreferences,
            publicMarketsManager: PublicMarketsManager,
            transferEventManager: TransferEventManager
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException when the fragment has no host activity,
            // so that failure happens before any dependency is used.
            val application: Application = fragment.requireActivity().application
            // A Kotlin constructor never returns null, so this check always passes; it keeps the
            // non-null contract Dagger expects of a @Provides result, and the message is used only
            // if the check fails.
            return Preconditions.checkNotNull(
                FuturesSelleZaViewModelFactory(
                    application,
                    newTradeSystemRepository,
                    futureRepository,
                    sharedPreferences,
                    publicMarketsManager,
                    transferEventManager
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
