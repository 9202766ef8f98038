/*
 * Supplies ViewModelProvider.Factory instances to Dagger for the grid wallet screen. The class
 * keeps only providers. Each get call resolves the fragment and both managers at that moment and
 * passes them to viewModelFactory, which builds a new WalletGridViewModelFactory, so nothing is
 * cached between calls. create only wraps the four arguments, and provideInstance is the path that
 * get and outside callers share.
 */
package com.obvator.poloniex.main.nts.wallet2.grid

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class WalletGridModule_ViewModelFactoryFactory(
  private val module: WalletGridModule,
  private val fragmentProvider: Provider<WalletGridFragment>,
  private val assetsManagerProvider: Provider<AssetsManager>,
  private val walletManagerProvider: Provider<WalletV2Manager>
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory =
      provideInstance(module, fragmentProvider, assetsManagerProvider, walletManagerProvider)

  companion object {
    @JvmStatic
    fun create(
      module: WalletGridModule,
      fragmentProvider: Provider<WalletGridFragment>,
      assetsManagerProvider: Provider<AssetsManager>,
      walletManagerProvider: Provider<WalletV2Manager>
    ): WalletGridModule_ViewModelFactoryFactory =
        WalletGridModule_ViewModelFactoryFactory(module, fragmentProvider, assetsManagerProvider,
        walletManagerProvider)

    // Provider.get runs here, not in the constructor, so the fragment must already be attached
    // when a factory is requested.
    @JvmStatic
    fun provideInstance(
      module: WalletGridModule,
      fragmentProvider: Provider<WalletGridFragment>,
      assetsManagerProvider: Provider<AssetsManager>,
      walletManagerProvider: Provider<WalletV2Manager>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        assetsManagerProvider.get(), walletManagerProvider.get())

    @JvmStatic
    fun viewModelFactory(
      module: WalletGridModule,
      fragment: WalletGridFragment,
      assetsManager: AssetsManager,
      walletManager: WalletV2Manager
    ): ViewModelProvider.Factory {
      val application: Application = fragment.requireActivity().application
      // checkNotNull only guards the declared non-null contract; a freshly constructed object
      // always passes it.
      return Preconditions.checkNotNull(WalletGridViewModelFactory(application,
          assetsManager, walletManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
