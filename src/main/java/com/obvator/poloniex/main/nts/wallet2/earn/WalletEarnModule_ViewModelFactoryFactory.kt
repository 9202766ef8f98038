/*
 * Turns the WalletEarnModule provider method into a Dagger Factory. The constructor keeps one
 * Provider per dependency, and get() pulls a value from each and passes them to the static
 * viewModelFactory, which builds the WalletEarnNewViewModelFactory. The static create and
 * provideInstance helpers expose the same steps without an instance. Nothing is cached, so each
 * get() call makes a new factory object.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.content.SharedPreferences

import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class WalletEarnModule_ViewModelFactoryFactory(
  private val module: WalletEarnModule,
  private val fragmentProvider: Provider<WalletEarnFragment>,
  private val assetsManagerProvider: Provider<AssetsManager>,
  private val walletManagerProvider: Provider<WalletV2Manager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Delegates to provideInstance with the stored providers, so repeated calls resolve every
   * dependency again.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider, assetsManagerProvider,
      walletManagerProvider, sharedPreferencesProvider, publicMarketsManagerProvider,
      newTradeSystemRepositoryProvider)

  companion object {
    @JvmStatic
    fun create(
      module: WalletEarnModule,
      fragmentProvider: Provider<WalletEarnFragment>,
      assetsManagerProvider: Provider<AssetsManager>,
      walletManagerProvider: Provider<WalletV2Manager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
    ): WalletEarnModule_ViewModelFactoryFactory = WalletEarnModule_ViewModelFactoryFactory(module,
        fragmentProvider, assetsManagerProvider, walletManagerProvider, sharedPreferencesProvider,
        publicMarketsManagerProvider, newTradeSystemRepositoryProvider)

    // Calls get() on each provider in parameter order, fragment first, then hands the resolved
    // values to viewModelFactory.
    @JvmStatic
    fun provideInstance(
      module: WalletEarnModule,
      fragmentProvider: Provider<WalletEarnFragment>,
      assetsManagerProvider: Provider<AssetsManager>,
      walletManagerProvider: Provider<WalletV2Manager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        assetsManagerProvider.get(), walletManagerProvider.get(), sharedPreferencesProvider.get()
        , publicMarketsManagerProvider.get(), newTradeSystemRepositoryProvider.get())

    // Repeats the body of WalletEarnModule.viewModelFactory instead of calling it, so a change to
    // one must be copied to the other to keep both paths equal.
    @JvmStatic
    fun viewModelFactory(
      module: WalletEarnModule,
      fragment: WalletEarnFragment,
      assetsManager: AssetsManager,
      walletManager: WalletV2Manager,
      sharedPreferences: SharedPreferences,
      publicMarketsManager: PublicMarketsManager,
      newTradeSystemRepository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
      // As in the module, requireActivity throws if the fragment has no host activity at this
      // point.
      val application = fragment.requireActivity().application
      // checkNotNull throws with the given message when the value is null; otherwise the factory
      // is returned unchanged.
      return Preconditions.checkNotNull(WalletEarnNewViewModelFactory(application, assetsManager,
          walletManager, sharedPreferences, publicMarketsManager, newTradeSystemRepository),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
