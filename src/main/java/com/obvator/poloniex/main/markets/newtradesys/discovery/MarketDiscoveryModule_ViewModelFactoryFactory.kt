/*
 * Implements Dagger's Factory interface to supply the discovery ViewModelProvider.Factory. It
 * holds one Provider per dependency, and get resolves them all through provideInstance, which
 * hands the resolved values to viewModelFactory. The static create and provideInstance let callers
 * build or invoke it without an existing instance. The last step reads the Application from the
 * fragment's activity and wraps the new MarketDiscoveryViewModelFactory in a null check.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Stores the module and one Provider per dependency; nothing is resolved until get is called.
 */
class MarketDiscoveryModule_ViewModelFactoryFactory(
  private val module: MarketDiscoveryModule,
  private val fragmentProvider: Provider<MarketDiscoveryFragment>,
  private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val assetsManagerProvider: Provider<AssetsManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Each call resolves every provider again and returns a newly built factory, so repeated get
   * calls do not share a ViewModelProvider.Factory instance.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider,
      assetsManagerProvider)

  companion object {
    // Only wraps the given providers in a new instance; no provider is touched yet.
    @JvmStatic
    fun create(
      module: MarketDiscoveryModule,
      fragmentProvider: Provider<MarketDiscoveryFragment>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      assetsManagerProvider: Provider<AssetsManager>
    ): MarketDiscoveryModule_ViewModelFactoryFactory =
        MarketDiscoveryModule_ViewModelFactoryFactory(module, fragmentProvider,
        newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider,
        assetsManagerProvider)

    // Providers are resolved here, in argument order, before viewModelFactory runs.
    @JvmStatic
    fun provideInstance(
      module: MarketDiscoveryModule,
      fragmentProvider: Provider<MarketDiscoveryFragment>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      assetsManagerProvider: Provider<AssetsManager>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(),
        sharedPreferencesProvider.get(), assetsManagerProvider.get())

    // Repeats the body of MarketDiscoveryModule.viewModelFactory, so both must change together to
    // keep their results alike.
    @JvmStatic
    fun viewModelFactory(
      module: MarketDiscoveryModule,
      fragment: MarketDiscoveryFragment,
      newTradeSystemRepository: NewTradeSystemRepository,
      publicMarketsManager: PublicMarketsManager,
      sharedPreferences: SharedPreferences,
      assetsManager: AssetsManager
    ): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException if the fragment is detached when this runs.
      val application: Application = fragment.requireActivity().application
      // checkNotNull throws NullPointerException carrying this message when given null; otherwise
      // it returns its argument unchanged.
      return Preconditions.checkNotNull(MarketDiscoveryViewModelFactory(application,
          newTradeSystemRepository, publicMarketsManager, sharedPreferences, assetsManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
