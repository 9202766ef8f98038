/*
 * Wraps EarnAssetDetailsFragmentModule.viewModelFactory as a Dagger
 * Factory<ViewModelProvider.Factory>. The constructor only stores the module and the four
 * providers. Each get() call resolves every provider again and passes the results through
 * provideInstance, then the static viewModelFactory, and finally the module method, so each
 * request yields a new factory.
 */
package com.belbetor.spotearn.assetdetails

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class EarnAssetDetailsFragmentModule_ViewModelFactoryFactory(
  private val module: EarnAssetDetailsFragmentModule,
  private val fragmentProvider: Provider<EarnAssetDetailsFragment>,
  private val spotEarnManagerProvider: Provider<SpotEarnManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Nothing is cached here, so two calls build two separate ViewModelProvider.Factory objects.
   */
  override fun get(): ViewModelProvider.Factory =
      provideInstance(module, fragmentProvider, spotEarnManagerProvider, sharedPreferencesProvider,
      publicMarketsManagerProvider)

  public companion object {
    // Entry point for callers; it only stores the arguments and resolves no provider until get is
    // called.
    @JvmStatic
    public fun create(
      module: EarnAssetDetailsFragmentModule,
      fragmentProvider: Provider<EarnAssetDetailsFragment>,
      spotEarnManagerProvider: Provider<SpotEarnManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>
    ): EarnAssetDetailsFragmentModule_ViewModelFactoryFactory =
        EarnAssetDetailsFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
        spotEarnManagerProvider, sharedPreferencesProvider, publicMarketsManagerProvider)

    // Each provider is resolved here in parameter order, fragment first, before the module method
    // runs.
    @JvmStatic
    public fun provideInstance(
      module: EarnAssetDetailsFragmentModule,
      fragmentProvider: Provider<EarnAssetDetailsFragment>,
      spotEarnManagerProvider: Provider<SpotEarnManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>
    ): ViewModelProvider.Factory =
        viewModelFactory(module, fragmentProvider.get(), spotEarnManagerProvider.get(),
        sharedPreferencesProvider.get(), publicMarketsManagerProvider.get())

    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a null never reaches a caller expecting a non-null factory.
    @JvmStatic
    public fun viewModelFactory(
      module: EarnAssetDetailsFragmentModule,
      fragment: EarnAssetDetailsFragment,
      spotEarnManager: SpotEarnManager,
      sharedPreferences: SharedPreferences,
      publicMarketsManager: PublicMarketsManager
    ): ViewModelProvider.Factory =
        Preconditions.checkNotNull(module.viewModelFactory(fragment, spotEarnManager, sharedPreferences,
        publicMarketsManager),
      "Cannot return null from a non-@Nullable @Provides method")
  }
}
