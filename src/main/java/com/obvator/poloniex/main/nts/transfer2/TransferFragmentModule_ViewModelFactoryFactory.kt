/*
 * Supplies, for dependency injection, the ViewModelProvider.Factory that the transfer screen uses
 * to obtain its view model. An instance keeps one Provider per dependency. Each time get() is
 * called, it resolves them all through provideInstance, which pulls a value from each Provider and
 * hands the values to viewModelFactory. viewModelFactory takes the application of the fragment's
 * host activity and wraps everything into a new TransferViewModelFactory. create only builds the
 * holder, and no dependency is resolved until get() runs.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds the module and twelve Providers without resolving them. Every companion method uses this
 * same parameter order, so adding a dependency means changing all three signatures and every call
 * site together.
 */
public class TransferFragmentModule_ViewModelFactoryFactory(
  private val module: TransferFragmentModule,
  private val fragmentProvider: Provider<TransferFragment>,
  private val balanceRepositoryProvider: Provider<BalanceRepository>,
  private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
  private val remoteConfigManagerProvider: Provider<RemoteConfigManager>,
  private val customerManagerProvider: Provider<CustomerManager>,
  private val futureRepositoryProvider: Provider<FutureRepository>,
  private val crossMarginManagerProvider: Provider<CrossMarginManager>,
  private val sharedPrefsProvider: Provider<SharedPreferences>,
  private val ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val futureManagerProvider: Provider<FutureManager>,
  private val transferEventManagerProvider: Provider<TransferEventManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Nothing is cached, so each call yields a new TransferViewModelFactory and calls get() on every
   * Provider again.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      balanceRepositoryProvider, ntsRepositoryProvider, remoteConfigManagerProvider,
      customerManagerProvider, futureRepositoryProvider, crossMarginManagerProvider,
      sharedPrefsProvider, ntsCurrencyManagerProvider, publicMarketsManagerProvider,
      futureManagerProvider, transferEventManagerProvider)

  public companion object {
    // Only stores the arguments in a new holder; no Provider is resolved yet.
    @JvmStatic
    public fun create(module: TransferFragmentModule,
        fragmentProvider: Provider<TransferFragment>,
        balanceRepositoryProvider: Provider<BalanceRepository>,
        ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
        remoteConfigManagerProvider: Provider<RemoteConfigManager>,
        customerManagerProvider: Provider<CustomerManager>,
        futureRepositoryProvider: Provider<FutureRepository>,
        crossMarginManagerProvider: Provider<CrossMarginManager>,
        sharedPrefsProvider: Provider<SharedPreferences>,
        ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>,
        publicMarketsManagerProvider: Provider<PublicMarketsManager>,
        futureManagerProvider: Provider<FutureManager>,
        transferEventManagerProvider: Provider<TransferEventManager>):
        TransferFragmentModule_ViewModelFactoryFactory = TransferFragmentModule_ViewModelFactoryFactory(module,
        fragmentProvider, balanceRepositoryProvider, ntsRepositoryProvider,
        remoteConfigManagerProvider, customerManagerProvider, futureRepositoryProvider,
        crossMarginManagerProvider, sharedPrefsProvider, ntsCurrencyManagerProvider,
        publicMarketsManagerProvider, futureManagerProvider, transferEventManagerProvider)

    // Resolves the Providers in parameter order, fragment first, and passes the module through as
    // is.
    @JvmStatic
    public fun provideInstance(module: TransferFragmentModule,
        fragmentProvider: Provider<TransferFragment>,
        balanceRepositoryProvider: Provider<BalanceRepository>,
        ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
        remoteConfigManagerProvider: Provider<RemoteConfigManager>,
        customerManagerProvider: Provider<CustomerManager>,
        futureRepositoryProvider: Provider<FutureRepository>,
        crossMarginManagerProvider: Provider<CrossMarginManager>,
        sharedPrefsProvider: Provider<SharedPreferences>,
        ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>,
        publicMarketsManagerProvider: Provider<PublicMarketsManager>,
        futureManagerProvider: Provider<FutureManager>,
        transferEventManagerProvider: Provider<TransferEventManager>):
        ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        balanceRepositoryProvider.get(), ntsRepositoryProvider.get(), remoteConfigManagerProvider.get(),
        customerManagerProvider.get(), futureRepositoryProvider.get(), crossMarginManagerProvider.get(),
        sharedPrefsProvider.get(), ntsCurrencyManagerProvider.get(), publicMarketsManagerProvider.get(),
        futureManagerProvider.get(), transferEventManagerProvider.get())

    // fragment.requireActivity() throws IllegalStateException when the fragment has no activity,
    // so this must run after the fragment is attached. Preconditions.checkNotNull throws with the
    // given message on null, but the freshly constructed factory passed to it is never null.
    @JvmStatic
    public fun viewModelFactory(
      instance: TransferFragmentModule,
      fragment: TransferFragment,
      balanceRepository: BalanceRepository,
      ntsRepository: NewTradeSystemRepository,
      remoteConfigManager: RemoteConfigManager,
      customerManager: CustomerManager,
      futureRepository: FutureRepository,
      crossMarginManager: CrossMarginManager,
      sharedPrefs: SharedPreferences,
      ntsCurrencyManager: NTSCurrencyManager,
      publicMarketsManager: PublicMarketsManager,
      futureManager: FutureManager,
      transferEventManager: TransferEventManager
    ): ViewModelProvider.Factory = Preconditions.checkNotNull(TransferViewModelFactory(fragment.requireActivity().application, balanceRepository, ntsRepository, remoteConfigManager, customerManager, futureRepository, crossMarginManager, sharedPrefs, ntsCurrencyManager, publicMarketsManager, futureManager, transferEventManager),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
