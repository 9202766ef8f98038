/*
 * Builds the spot wallet view model factory on demand for dependency injection. An instance keeps
 * one Provider per dependency of WalletSpotModule.viewModelFactory. get passes these providers to
 * provideInstance, which pulls a value from each one and hands the values to the static
 * viewModelFactory. That method constructs WalletSpotNewViewModelFactory with the fragment's
 * Application and checks the result against null. Nothing is cached here, so every get call
 * repeats the provider lookups and builds a new factory.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds the module and one Provider per dependency. None of them is resolved at construction, so a
 * Provider that cannot yet supply its value fails only when get is called.
 */
class WalletSpotModule_ViewModelFactoryFactory(private val module: WalletSpotModule, private val fragmentProvider: Provider<WalletSpotFragment>, private val walletManagerProvider: Provider<WalletV2Manager>, private val assetsManagerProvider: Provider<AssetsManager>, private val crossMarginManagerProvider: Provider<CrossMarginManager>, private val customerManagerProvider: Provider<CustomerManager>, private val sharedPreferencesProvider: Provider<SharedPreferences>, private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>, private val spotEarnManagerProvider: Provider<SpotEarnManager>, private val sessionManagerProvider: Provider<SessionManager>, private val publicMarketsManagerProvider: Provider<PublicMarketsManager>, private val ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>, private val permissionManagerProvider: Provider<PermissionManager>) : Factory<ViewModelProvider.Factory> {
  /**
   * Passes the stored fields in the same order as the constructor's parameters, which is also the
   * order provideInstance expects.
   */
  override fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider, walletManagerProvider, assetsManagerProvider, crossMarginManagerProvider, customerManagerProvider, sharedPreferencesProvider, newTradeSystemRepositoryProvider, spotEarnManagerProvider, sessionManagerProvider, publicMarketsManagerProvider, ntsCurrencyManagerProvider, permissionManagerProvider)
  }

  companion object {
    /**
     * Only wraps the given providers in a new instance; no Provider.get call happens here.
     */
    @JvmStatic
    fun create(module: WalletSpotModule, fragmentProvider: Provider<WalletSpotFragment>, walletManagerProvider: Provider<WalletV2Manager>, assetsManagerProvider: Provider<AssetsManager>, crossMarginManagerProvider: Provider<CrossMarginManager>, customerManagerProvider: Provider<CustomerManager>, sharedPreferencesProvider: Provider<SharedPreferences>, newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>, spotEarnManagerProvider: Provider<SpotEarnManager>, sessionManagerProvider: Provider<SessionManager>, publicMarketsManagerProvider: Provider<PublicMarketsManager>, ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>, permissionManagerProvider: Provider<PermissionManager>): WalletSpotModule_ViewModelFactoryFactory = WalletSpotModule_ViewModelFactoryFactory(module, fragmentProvider, walletManagerProvider, assetsManagerProvider, crossMarginManagerProvider, customerManagerProvider, sharedPreferencesProvider, newTradeSystemRepositoryProvider, spotEarnManagerProvider, sessionManagerProvider, publicMarketsManagerProvider, ntsCurrencyManagerProvider, permissionManagerProvider)

    /**
     * Calls get on each Provider in argument order, from fragment through permissionManager,
     * before building the factory; an exception from any Provider stops the build at that point.
     */
    @JvmStatic
    fun provideInstance(module: WalletSpotModule, fragmentProvider: Provider<WalletSpotFragment>, walletManagerProvider: Provider<WalletV2Manager>, assetsManagerProvider: Provider<AssetsManager>, crossMarginManagerProvider: Provider<CrossMarginManager>, customerManagerProvider: Provider<CustomerManager>, sharedPreferencesProvider: Provider<SharedPreferences>, newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>, spotEarnManagerProvider: Provider<SpotEarnManager>, sessionManagerProvider: Provider<SessionManager>, publicMarketsManagerProvider: Provider<PublicMarketsManager>, ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>, permissionManagerProvider: Provider<PermissionManager>): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(), walletManagerProvider.get(), assetsManagerProvider.get(), crossMarginManagerProvider.get(), customerManagerProvider.get(), sharedPreferencesProvider.get(), newTradeSystemRepositoryProvider.get(), spotEarnManagerProvider.get(), sessionManagerProvider.get(), publicMarketsManagerProvider.get(), ntsCurrencyManagerProvider.get(), permissionManagerProvider.get())

    /**
     * Repeats the body of WalletSpotModule.viewModelFactory instead of calling it on instance, so
     * a change to the module method has to be copied here to keep both paths building the same
     * factory.
     */
    @JvmStatic
    fun viewModelFactory(instance: WalletSpotModule, fragment: WalletSpotFragment, walletManager: com.velrivex.poloniex.domain.walletV2.WalletV2Manager, assetsManager: AssetsManager, crossMarginManager: CrossMarginManager, customerManager: CustomerManager, sharedPreferences: SharedPreferences, newTradeSystemRepository: NewTradeSystemRepository, spotEarnManager: SpotEarnManager, sessionManager: SessionManager, publicMarketsManager: PublicMarketsManager, ntsCurrencyManager: NTSCurrencyManager, permissionManager: PermissionManager): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException if the fragment has no activity, so the
      // factory can only be built while the fragment is attached.
      val application = fragment.requireActivity().application
      // checkNotNull throws NullPointerException with the given message if the value is null. The
      // constructor arguments follow WalletSpotNewViewModelFactory's order, with application first
      // and walletManager last.
      return Preconditions.checkNotNull(WalletSpotNewViewModelFactory(application, sharedPreferences, assetsManager, crossMarginManager, ntsCurrencyManager, customerManager, newTradeSystemRepository, permissionManager, publicMarketsManager, sessionManager, spotEarnManager, walletManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
