/*
 * Dagger factory for the module's view model factory binding. Dagger calls create once to keep the
 * module and one Provider per dependency. Each get() then asks every Provider for its value and
 * builds a fresh WalletOverviewViewModelFactory through viewModelFactory. Nothing is cached here,
 * so two get() calls yield two distinct factories.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds the module and a Provider for the fragment and for each of the six managers, in the same
 * order as the module method's parameters.
 */
class WalletOverviewModule_ViewModelFactoryFactory(
  private val module: WalletOverviewModule,
  private val fragmentProvider: Provider<WalletOverviewFragment>,
  private val walletManagerProvider: Provider<WalletV2Manager>,
  private val assetsManagerProvider: Provider<AssetsManager>,
  private val cmsManagerProvider: Provider<CmsManager>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>,
  private val customerManagerProvider: Provider<CustomerManager>,
  private val securityCenterManagerProvider: Provider<SecurityCenterManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Delegates to provideInstance, so every call resolves all seven providers again.
   */
  override fun `get`(): ViewModelProvider.Factory = Companion.provideInstance(module,
      fragmentProvider, walletManagerProvider, assetsManagerProvider, cmsManagerProvider,
      repositoryProvider, customerManagerProvider, securityCenterManagerProvider)

  companion object {
    // Calls get() on each Provider in parameter order, fragment first, and passes the resolved
    // values to viewModelFactory.
    @JvmStatic
    fun provideInstance(module: WalletOverviewModule,
        fragmentProvider: Provider<WalletOverviewFragment>,
        walletManagerProvider: Provider<WalletV2Manager>,
        assetsManagerProvider: Provider<AssetsManager>,
        cmsManagerProvider: Provider<CmsManager>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        customerManagerProvider: Provider<CustomerManager>,
        securityCenterManagerProvider: Provider<SecurityCenterManager>):
        ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        walletManagerProvider.get(), assetsManagerProvider.get(), cmsManagerProvider.get(),
        repositoryProvider.get(), customerManagerProvider.get(), securityCenterManagerProvider.get())

    // Only stores the module and providers; no dependency is resolved until get() is called.
    @JvmStatic
    fun create(module: WalletOverviewModule, fragmentProvider: Provider<WalletOverviewFragment>,
        walletManagerProvider: Provider<WalletV2Manager>,
        assetsManagerProvider: Provider<AssetsManager>, cmsManagerProvider: Provider<CmsManager>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        customerManagerProvider: Provider<CustomerManager>,
        securityCenterManagerProvider: Provider<SecurityCenterManager>):
        WalletOverviewModule_ViewModelFactoryFactory = WalletOverviewModule_ViewModelFactoryFactory(module,
        fragmentProvider, walletManagerProvider, assetsManagerProvider, cmsManagerProvider,
        repositoryProvider, customerManagerProvider, securityCenterManagerProvider)

    // Builds WalletOverviewViewModelFactory directly, using the same arguments and steps as
    // WalletOverviewModule.viewModelFactory.
    @JvmStatic
    fun viewModelFactory(module: WalletOverviewModule, fragment: WalletOverviewFragment,
        walletManager: WalletV2Manager, assetsManager: AssetsManager, cmsManager: CmsManager,
        repository: NewTradeSystemRepository, customerManager: CustomerManager,
        securityCenterManager: SecurityCenterManager): ViewModelProvider.Factory {
      // Throws IllegalStateException if the fragment is not attached to an activity at the moment
      // get() runs.
      val application = fragment.requireActivity().application
      // checkNotNull throws NullPointerException with this message if the built value is null.
      // Otherwise it returns the value unchanged.
      return Preconditions.checkNotNull(WalletOverviewViewModelFactory(application, walletManager,
          assetsManager, cmsManager, repository, customerManager, securityCenterManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
