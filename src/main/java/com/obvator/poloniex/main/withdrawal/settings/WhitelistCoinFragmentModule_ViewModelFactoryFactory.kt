/*
 * Supplies Dagger with a ViewModelProvider.Factory for the whitelist coin search screen. get
 * resolves the fragment and currency manager from their providers at call time and passes them to
 * viewModelFactory. That method builds WhitelistCoinSearchVMFactory from the fragment's activity
 * application. create only stores the three inputs, and nothing is built until get.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class WhitelistCoinFragmentModule_ViewModelFactoryFactory(
  private val module: WhitelistCoinFragmentModule,
  private val fragmentProvider: Provider<WhitelistCoinSearchFragment>,
  private val currencyManagerProvider: Provider<NewCurrencyManager>
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      currencyManagerProvider)

  companion object {
    @JvmStatic
    fun create(module: WhitelistCoinFragmentModule,
        fragmentProvider: Provider<WhitelistCoinSearchFragment>,
        currencyManagerProvider: Provider<NewCurrencyManager>):
        WhitelistCoinFragmentModule_ViewModelFactoryFactory = WhitelistCoinFragmentModule_ViewModelFactoryFactory(module,
        fragmentProvider, currencyManagerProvider)

    // Providers are read on every call, so each get yields a new factory.
    @JvmStatic
    fun provideInstance(module: WhitelistCoinFragmentModule,
        fragmentProvider: Provider<WhitelistCoinSearchFragment>,
        currencyManagerProvider: Provider<NewCurrencyManager>): ViewModelProvider.Factory = viewModelFactory(module,
        fragmentProvider.get(), currencyManagerProvider.get())

    // requireActivity throws IllegalStateException while the fragment is detached, so get must run
    // after the fragment is attached.
    @JvmStatic
    fun viewModelFactory(module: WhitelistCoinFragmentModule,
        fragment: WhitelistCoinSearchFragment, currencyManager: NewCurrencyManager):
        ViewModelProvider.Factory = Preconditions.checkNotNull(WhitelistCoinSearchVMFactory(
        fragment.requireActivity().application, currencyManager),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
