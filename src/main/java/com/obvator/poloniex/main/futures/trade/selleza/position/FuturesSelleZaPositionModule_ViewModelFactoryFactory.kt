/*
 * Supplies the module's ViewModelProvider.Factory to Dagger on demand. An instance holds the
 * module and one Provider per dependency. get() passes them to provideInstance, which resolves
 * each provider and hands the values to viewModelFactory; that method builds the
 * FuturesSelleZaPositionViewModelFactory and checks it for null. The build step constructs the
 * factory directly, with the same arguments as FuturesSelleZaPositionModule.viewModelFactory,
 * rather than calling the module, so any change to how the factory is built has to be made in both
 * places.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The providers are kept unresolved here. Nothing, including the fragment, is fetched until get()
 * runs, so this object can be constructed before the fragment is attached.
 */
class FuturesSelleZaPositionModule_ViewModelFactoryFactory(private val module: FuturesSelleZaPositionModule,
                                                           private val fragmentProvider: Provider<FuturesSelleZaPositionFragment>,
                                                           private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
                                                           private val futureRepositoryProvider: Provider<FutureRepository>,
                                                           private val sharedPreferencesProvider: Provider<SharedPreferences>,
                                                           private val futureWsRepositoryProvider: Provider<FutureWebSocketRepository>,
                                                           private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
                                                           private val transferEventManagerProvider: Provider<TransferEventManager>)
    : Factory<ViewModelProvider.Factory> {

    /**
     * Resolves every provider again on each call, so every get() returns a new
     * FuturesSelleZaPositionViewModelFactory.
     */
    override fun get() = provideInstance(module, fragmentProvider,
            newTradeSystemRepositoryProvider, futureRepositoryProvider, sharedPreferencesProvider,
            futureWsRepositoryProvider, publicMarketsManagerProvider, transferEventManagerProvider)

    companion object {
        // Only wraps the given providers. It resolves none of them and builds no factory, so the
        // caller gets a ready instance whose work is deferred until get() is called.
        @JvmStatic
        fun create(module: FuturesSelleZaPositionModule, fragmentProvider: Provider<FuturesSelleZaPositionFragment>,
                   newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
                   futureRepositoryProvider: Provider<FutureRepository>,
                   sharedPreferencesProvider: Provider<SharedPreferences>,
                   futureWsRepositoryProvider: Provider<FutureWebSocketRepository>,
                   publicMarketsManagerProvider: Provider<PublicMarketsManager>,
                   transferEventManagerProvider: Provider<TransferEventManager>): FuturesSelleZaPositionModule_ViewModelFactoryFactory
                = FuturesSelleZaPositionModule_ViewModelFactoryFactory(module, fragmentProvider,
                newTradeSystemRepositoryProvider, futureRepositoryProvider, sharedPreferencesProvider,
                futureWsRepositoryProvider, publicMarketsManagerProvider, transferEventManagerProvider)

        // Calls get() on each provider in parameter order, fragment first. The fragment must
        // already be attached, because viewModelFactory calls requireActivity() on it.
        @JvmStatic
        fun provideInstance(module: FuturesSelleZaPositionModule, fragmentProvider: Provider<FuturesSelleZaPositionFragment>,
                            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
                            futureRepositoryProvider: Provider<FutureRepository>,
                            sharedPreferencesProvider: Provider<SharedPreferences>,
                            futureWsRepositoryProvider: Provider<FutureWebSocketRepository>,
                            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
                            transferEventManagerProvider: Provider<TransferEventManager>)
                = viewModelFactory(module, fragmentProvider.get(),
                newTradeSystemRepositoryProvider.get(), futureRepositoryProvider.get(), sharedPreferencesProvider.get(),
                futureWsRepositoryProvider.get(), publicMarketsManagerProvider.get(), transferEventManagerProvider.get())

        // Preconditions.checkNotNull throws NullPointerException with the given message on null. A
        // Kotlin constructor call never yields null, so this check always passes. The fragment
        // supplies only its activity's Application, and requireActivity() throws
        // IllegalStateException when the fragment is detached. Every call builds a fresh factory
        // that holds the same dependency instances the providers returned.
        @JvmStatic
        fun viewModelFactory(instance: FuturesSelleZaPositionModule, fragment: FuturesSelleZaPositionFragment,
                                  newTradeSystemRepository: NewTradeSystemRepository, futureRepository: FutureRepository,
                                  sharedPreferences: SharedPreferences, futureWsRepository: FutureWebSocketRepository,
                                  publicMarketsManager: PublicMarketsManager, transferEventManager: TransferEventManager): ViewModelProvider.Factory
                = Preconditions.checkNotNull(FuturesSelleZaPositionViewModelFactory(fragment.requireActivity().application,
                newTradeSystemRepository, futureRepository, sharedPreferences, futureWsRepository, publicMarketsManager
                , transferEventManager), "Cannot return null from a non-@Nullable @Provides method")
    }
}
