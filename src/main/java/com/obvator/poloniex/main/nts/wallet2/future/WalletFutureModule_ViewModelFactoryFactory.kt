/*
 * Adapts WalletFutureModule's provider method to Dagger's Factory interface so that a component
 * can build the ViewModelProvider.Factory when it is needed. create stores the module and ten
 * dependency providers. Each get then goes through provideInstance, which resolves every provider
 * and passes the values to the static viewModelFactory. That static method does not call the
 * module's method: it builds WalletFutureViewModelFactory itself, so edits to the module's body do
 * not reach this path.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds the module plus one Provider per dependency of the module's method; nothing is resolved at
 * construction.
 */
class WalletFutureModule_ViewModelFactoryFactory(
  private val module: WalletFutureModule,
  private val fragmentProvider: Provider<WalletFutureFragment>,
  private val futureManagerProvider: Provider<FutureManager>,
  private val customerManagerProvider: Provider<CustomerManager>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val newCurrencyManagerProvider: Provider<NewCurrencyManager>,
  private val assetsManagerProvider: Provider<AssetsManager>,
  private val walletManagerProvider: Provider<WalletV2Manager>,
  private val futureRepositoryProvider: Provider<FutureRepository>,
  private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Every call resolves the providers again and returns a new factory; nothing is cached between
   * calls.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      futureManagerProvider, customerManagerProvider, publicMarketsManagerProvider,
      sharedPreferencesProvider, newCurrencyManagerProvider, assetsManagerProvider,
      walletManagerProvider, futureRepositoryProvider, newTradeSystemRepositoryProvider)

  companion object {
    @JvmStatic
    fun provideInstance(
      module: WalletFutureModule,
      fragmentProvider: Provider<WalletFutureFragment>,
      futureManagerProvider: Provider<FutureManager>,
      customerManagerProvider: Provider<CustomerManager>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      newCurrencyManagerProvider: Provider<NewCurrencyManager>,
      assetsManagerProvider: Provider<AssetsManager>,
      walletManagerProvider: Provider<WalletV2Manager>,
      futureRepositoryProvider: Provider<FutureRepository>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
    ): ViewModelProvider.Factory {
      // Each provider's get is called once per call, in the module method's parameter order, and
      // an unscoped provider may hand back a new object each time.
      return viewModelFactory(module, fragmentProvider.get(), futureManagerProvider.get(),
          customerManagerProvider.get(), publicMarketsManagerProvider.get(),
          sharedPreferencesProvider.get(), newCurrencyManagerProvider.get(),
          assetsManagerProvider.get(), walletManagerProvider.get(), futureRepositoryProvider.get(),
          newTradeSystemRepositoryProvider.get())
    }

    // Only wraps the arguments in a new instance; no provider is touched until get runs.
    @JvmStatic
    fun create(
      module: WalletFutureModule,
      fragmentProvider: Provider<WalletFutureFragment>,
      futureManagerProvider: Provider<FutureManager>,
      customerManagerProvider: Provider<CustomerManager>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      newCurrencyManagerProvider: Provider<NewCurrencyManager>,
      assetsManagerProvider: Provider<AssetsManager>,
      walletManagerProvider: Provider<WalletV2Manager>,
      futureRepositoryProvider: Provider<FutureRepository>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
    ): WalletFutureModule_ViewModelFactoryFactory = WalletFutureModule_ViewModelFactoryFactory(
        module, fragmentProvider, futureManagerProvider, customerManagerProvider,
        publicMarketsManagerProvider, sharedPreferencesProvider, newCurrencyManagerProvider,
        assetsManagerProvider, walletManagerProvider, futureRepositoryProvider,
        newTradeSystemRepositoryProvider)

    // module.javaClass.run merely opens a block, and neither the module nor its class is read
    // inside it. checkNotNull throws with the given message on null, but a constructor result is
    // never null.
    @JvmStatic
    fun viewModelFactory(
      module: WalletFutureModule,
      fragment: WalletFutureFragment,
      futureManager: FutureManager,
      customerManager: CustomerManager,
      publicMarketsManager: PublicMarketsManager,
      sharedPreferences: SharedPreferences,
      newCurrencyManager: NewCurrencyManager,
      assetsManager: AssetsManager,
      walletManager: WalletV2Manager,
      futureRepository: FutureRepository,
      newTradeSystemRepository: NewTradeSystemRepository
    ): ViewModelProvider.Factory = Preconditions.checkNotNull(module.javaClass.run {
        // requireActivity throws IllegalStateException while the fragment is detached, so the
        // component must call get only after attachment.
        val application = fragment.requireActivity().getApplication()
        // The constructor call is the block's last expression and so its result; its arguments
        // mirror WalletFutureModule.viewModelFactory and must be kept in step with it.
        WalletFutureViewModelFactory(application, futureManager, customerManager, publicMarketsManager,
            sharedPreferences, newCurrencyManager, assetsManager, walletManager, futureRepository,
            newTradeSystemRepository)
    }, "Cannot return null from a non-@Nullable @Provides method")
  }
}
