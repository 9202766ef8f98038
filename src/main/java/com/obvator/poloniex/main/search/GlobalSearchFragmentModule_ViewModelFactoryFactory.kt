/*
 * Dagger Factory that produces GlobalSearchFragment's ViewModelProvider.Factory from a
 * GlobalSearchFragmentModule and eight Providers. The constructor and create only store the
 * providers, and nothing is resolved until get. get goes through provideInstance to pull one value
 * from each provider, then through viewModelFactory to build a GlobalSearchVMFactory with the host
 * activity's Application. No result is cached, so every get call asks the providers again and
 * constructs a new GlobalSearchVMFactory.
 */
package com.obvator.poloniex.main.search

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Dagger's Factory extends the javax.inject Provider, so callers obtain the view model factory
 * through get. Each constructor parameter after module wraps one argument of the module method in
 * a Provider.
 */
public class GlobalSearchFragmentModule_ViewModelFactoryFactory : Factory<ViewModelProvider.Factory> {
    private val module: GlobalSearchFragmentModule

    /**
     * Providers are kept instead of their values, so the fragment and each dependency are looked
     * up only when get runs, and again on each later get.
     */
    private val fragmentProvider: Provider<GlobalSearchFragment>

    private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>

    private val futureRepositoryProvider: Provider<FutureRepository>

    private val futureWebSocketRepositoryProvider: Provider<FutureWebSocketRepository>

    private val newTradeSystemWebSocketRepositoryProvider:
            Provider<NewTradeSystemWebSocketRepository>

    private val sharedPreferencesProvider: Provider<SharedPreferences>

    private val searchManagerProvider: Provider<GlobalSearchManager>

    private val currencyManagerProvider: Provider<NewCurrencyManager>

    public constructor(
        module: GlobalSearchFragmentModule,
        fragmentProvider: Provider<GlobalSearchFragment>,
        newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
        futureRepositoryProvider: Provider<FutureRepository>,
        futureWebSocketRepositoryProvider: Provider<FutureWebSocketRepository>,
        newTradeSystemWebSocketRepositoryProvider: Provider<NewTradeSystemWebSocketRepository>,
        sharedPreferencesProvider: Provider<SharedPreferences>,
        searchManagerProvider: Provider<GlobalSearchManager>,
        currencyManagerProvider: Provider<NewCurrencyManager>
    ) {
        // The constructor only stores references and calls no provider, so building this factory
        // triggers no lookups.
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider
        this.futureRepositoryProvider = futureRepositoryProvider
        this.futureWebSocketRepositoryProvider = futureWebSocketRepositoryProvider
        this.newTradeSystemWebSocketRepositoryProvider =
                newTradeSystemWebSocketRepositoryProvider
        this.sharedPreferencesProvider = sharedPreferencesProvider
        this.searchManagerProvider = searchManagerProvider
        this.currencyManagerProvider = currencyManagerProvider
    }

    /**
     * Each call delegates to provideInstance with the stored fields, so the result reflects
     * whatever the providers return at that moment.
     */
    public override fun `get`(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, newTradeSystemRepositoryProvider,
                futureRepositoryProvider, futureWebSocketRepositoryProvider,
                newTradeSystemWebSocketRepositoryProvider, sharedPreferencesProvider,
                searchManagerProvider, currencyManagerProvider)
    }

    public companion object {
        /**
         * Calling create is equivalent to calling the constructor with the same arguments.
         */
        @JvmStatic
        public fun create(
            module: GlobalSearchFragmentModule,
            fragmentProvider: Provider<GlobalSearchFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            futureRepositoryProvider: Provider<FutureRepository>,
            futureWebSocketRepositoryProvider: Provider<FutureWebSocketRepository>,
            newTradeSystemWebSocketRepositoryProvider: Provider<NewTradeSystemWebSocketRepository>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            searchManagerProvider: Provider<GlobalSearchManager>,
            currencyManagerProvider: Provider<NewCurrencyManager>
        ): GlobalSearchFragmentModule_ViewModelFactoryFactory =
                GlobalSearchFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
                newTradeSystemRepositoryProvider, futureRepositoryProvider,
                futureWebSocketRepositoryProvider, newTradeSystemWebSocketRepositoryProvider,
                sharedPreferencesProvider, searchManagerProvider, currencyManagerProvider)

        /**
         * Calls get() on each provider in parameter order, then hands the resolved values to
         * viewModelFactory.
         */
        @JvmStatic
        public fun provideInstance(
            module: GlobalSearchFragmentModule,
            fragmentProvider: Provider<GlobalSearchFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
            futureRepositoryProvider: Provider<FutureRepository>,
            futureWebSocketRepositoryProvider: Provider<FutureWebSocketRepository>,
            newTradeSystemWebSocketRepositoryProvider: Provider<NewTradeSystemWebSocketRepository>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            searchManagerProvider: Provider<GlobalSearchManager>,
            currencyManagerProvider: Provider<NewCurrencyManager>
        ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.`get`(),
                newTradeSystemRepositoryProvider.`get`(), futureRepositoryProvider.`get`(),
                futureWebSocketRepositoryProvider.`get`(),
                newTradeSystemWebSocketRepositoryProvider.`get`(), sharedPreferencesProvider.`get`(),
                searchManagerProvider.`get`(), currencyManagerProvider.`get`())

        /**
         * Takes already-resolved arguments and repeats the module method's body: it reads the
         * Application from the fragment's activity, builds GlobalSearchVMFactory and passes it
         * through Preconditions.checkNotNull.
         */
        @JvmStatic
        public fun viewModelFactory(
            instance: GlobalSearchFragmentModule,
            fragment: GlobalSearchFragment,
            newTradeSystemRepository: NewTradeSystemRepository,
            futureRepository: FutureRepository,
            futureWebSocketRepository: FutureWebSocketRepository,
            newTradeSystemWebSocketRepository: NewTradeSystemWebSocketRepository,
            sharedPreferences: SharedPreferences,
            searchManager: GlobalSearchManager,
            currencyManager: NewCurrencyManager
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment has no activity, so get
            // must run while the fragment is attached.
            val application: Application = fragment.requireActivity().application
            // checkNotNull returns its argument unchanged when it is non-null and otherwise throws
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                GlobalSearchVMFactory(application, newTradeSystemRepository,
                    futureRepository, futureWebSocketRepository, newTradeSystemWebSocketRepository,
                    sharedPreferences, searchManager, currencyManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
