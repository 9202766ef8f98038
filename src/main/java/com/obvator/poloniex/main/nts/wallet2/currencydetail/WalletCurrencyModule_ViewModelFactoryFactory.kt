/*
 * Dagger factory that produces the wallet currency detail view model factory. get forwards its
 * stored providers to provideInstance, which resolves each provider on that call and hands the
 * instances to viewModelFactory, where the object is built and null-checked. create only wraps the
 * constructor. Nothing is cached, so every get builds a new factory and resolves the fragment
 * again.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds providers rather than instances, so each dependency is resolved at get time, not when this
 * factory is built.
 */
class WalletCurrencyModule_ViewModelFactoryFactory(
  private val module: WalletCurrencyModule,
  private val fragmentProvider: Provider<WalletCurrencyDetailFragment>,
  private val balanceManagerProvider: Provider<BalanceManager>,
  private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val wsRepositoryProvider: Provider<NewTradeSystemWebSocketRepository>,
  private val newCurrencyManagerProvider: Provider<NewCurrencyManager>,
  private val assetsManagerProvider: Provider<AssetsManager>
) : Factory<ViewModelProvider.Factory> {

  /**
   * Resolution happens on every call, and calling get before the fragment is attached fails inside
   * requireActivity.
   */
  override fun get(): ViewModelProvider.Factory =
    provideInstance(
      module = module,
      fragmentProvider = fragmentProvider,
      balanceManagerProvider = balanceManagerProvider,
      newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider,
      sharedPreferencesProvider = sharedPreferencesProvider,
      publicMarketsManagerProvider = publicMarketsManagerProvider,
      wsRepositoryProvider = wsRepositoryProvider,
      newCurrencyManagerProvider = newCurrencyManagerProvider,
      assetsManagerProvider = assetsManagerProvider,
    )

  /**
   * The static helpers live here so they can be called without an instance of this factory.
   */
  companion object {
    // JvmStatic exposes create as a static method to Java callers; it only forwards every argument
    // to the constructor.
    @JvmStatic
    fun create(
      module: WalletCurrencyModule,
      fragmentProvider: Provider<WalletCurrencyDetailFragment>,
      balanceManagerProvider: Provider<BalanceManager>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      wsRepositoryProvider: Provider<NewTradeSystemWebSocketRepository>,
      newCurrencyManagerProvider: Provider<NewCurrencyManager>,
      assetsManagerProvider: Provider<AssetsManager>
    ): WalletCurrencyModule_ViewModelFactoryFactory =
      WalletCurrencyModule_ViewModelFactoryFactory(
        module = module,
        fragmentProvider = fragmentProvider,
        balanceManagerProvider = balanceManagerProvider,
        newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider,
        sharedPreferencesProvider = sharedPreferencesProvider,
        publicMarketsManagerProvider = publicMarketsManagerProvider,
        wsRepositoryProvider = wsRepositoryProvider,
        newCurrencyManagerProvider = newCurrencyManagerProvider,
        assetsManagerProvider = assetsManagerProvider
      )

    // Calls get on each provider in parameter order, the fragment first, so a provider that throws
    // stops the rest from being resolved.
    @JvmStatic
    fun provideInstance(
      module: WalletCurrencyModule,
      fragmentProvider: Provider<WalletCurrencyDetailFragment>,
      balanceManagerProvider: Provider<BalanceManager>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      wsRepositoryProvider: Provider<NewTradeSystemWebSocketRepository>,
      newCurrencyManagerProvider: Provider<NewCurrencyManager>,
      assetsManagerProvider: Provider<AssetsManager>
    ): ViewModelProvider.Factory =
      viewModelFactory(
        module = module,
        fragment = fragmentProvider.get(),
        balanceManager = balanceManagerProvider.get(),
        newTradeSystemRepository = newTradeSystemRepositoryProvider.get(),
        sharedPreferences = sharedPreferencesProvider.get(),
        publicMarketsManager = publicMarketsManagerProvider.get(),
        wsRepository = wsRepositoryProvider.get(),
        newCurrencyManager = newCurrencyManagerProvider.get(),
        assetsManager = assetsManagerProvider.get()
      )

    // Builds the factory with the same arguments WalletCurrencyModule.viewModelFactory uses,
    // without calling through module, so a change to the module's construction must be copied
    // here. checkNotNull throws NullPointerException with the given message on null, but a Kotlin
    // constructor result is never null, so it always returns its argument.
    @JvmStatic
    fun viewModelFactory(
      module: WalletCurrencyModule,
      fragment: WalletCurrencyDetailFragment,
      balanceManager: BalanceManager,
      newTradeSystemRepository: NewTradeSystemRepository,
      sharedPreferences: SharedPreferences,
      publicMarketsManager: PublicMarketsManager,
      wsRepository: NewTradeSystemWebSocketRepository,
      newCurrencyManager: NewCurrencyManager,
      assetsManager: AssetsManager
    ): ViewModelProvider.Factory =
      Preconditions.checkNotNull(
        WalletCurrencyDetailViewModelFactory(
          application = fragment.requireActivity().application,
          balanceManager = balanceManager,
          newTradeSystemRepository = newTradeSystemRepository,
          sharedPreferences = sharedPreferences,
          publicMarketsManager = publicMarketsManager,
          wsRepository = wsRepository,
          newCurrencyManager = newCurrencyManager,
          assetsManager = assetsManager
        ),
        "Cannot return null from a non-@Nullable @Provides method"
      )
  }
}
