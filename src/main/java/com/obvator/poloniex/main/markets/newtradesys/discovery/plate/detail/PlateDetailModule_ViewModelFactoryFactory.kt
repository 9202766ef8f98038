/*
 * Dagger factory that exposes PlateDetailModule's provider method as a Factory for
 * ViewModelProvider.Factory. get hands off to provideInstance, which resolves every Provider at
 * that moment and passes the values to viewModelFactory. Each get call therefore builds a new
 * PlateDetailViewModelFactory. viewModelFactory repeats the module's construction itself and wraps
 * the result in a not-null check.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PlateDetailModule_ViewModelFactoryFactory(
  private val module: PlateDetailModule,
  private val fragmentProvider: Provider<PlateDetailFragment>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val assetsManagerProvider: Provider<AssetsManager>
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      repositoryProvider, sharedPreferencesProvider, assetsManagerProvider)

  companion object {
    // Only stores the module and providers; no dependency is resolved until get is called.
    @JvmStatic
    fun create(
      module: PlateDetailModule,
      fragmentProvider: Provider<PlateDetailFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      assetsManagerProvider: Provider<AssetsManager>
    ): PlateDetailModule_ViewModelFactoryFactory = PlateDetailModule_ViewModelFactoryFactory(module,
        fragmentProvider, repositoryProvider, sharedPreferencesProvider, assetsManagerProvider)

    // Calls each Provider.get in parameter order (fragment, repository, preferences, assets
    // manager) on every invocation, and caches nothing here.
    @JvmStatic
    fun provideInstance(
      module: PlateDetailModule,
      fragmentProvider: Provider<PlateDetailFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      assetsManagerProvider: Provider<AssetsManager>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        repositoryProvider.get(), sharedPreferencesProvider.get(), assetsManagerProvider.get())

    @JvmStatic
    fun viewModelFactory(
      instance: PlateDetailModule,
      fragment: PlateDetailFragment,
      repository: NewTradeSystemRepository,
      sharedPreferences: SharedPreferences,
      assetsManager: AssetsManager
    ): ViewModelProvider.Factory {
      // Throws if the fragment has no activity yet, the same as the module method.
      val application: Application = fragment.requireActivity().application
      // A constructor result cannot be null, so this check always passes; it carries Dagger's
      // message for @Provides methods that return null.
      return Preconditions.checkNotNull(PlateDetailViewModelFactory(application,
          repository, sharedPreferences, assetsManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
