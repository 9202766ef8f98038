/*
 * Lets Dagger build the deposit currency ViewModelProvider.Factory on demand. The constructor
 * keeps the module and four providers, get passes them to provideInstance, and provideInstance
 * resolves each provider and hands the values to viewModelFactory. viewModelFactory constructs the
 * DepositAddressBookNewViewModelFactory itself from the same arguments that
 * DepositCurrencyModule.viewModelFactory takes. create only wraps the constructor.
 */
package com.obvator.poloniex.main.deposit2.currency

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DepositCurrencyModule_ViewModelFactoryFactory constructor(
  private val module: DepositCurrencyModule,
  private val fragmentProvider: Provider<DepositCurrencyFragment>,
  private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Each call resolves the providers again and builds a fresh factory; nothing is cached here.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider)

  companion object {
    @JvmStatic
    fun create(
      module: DepositCurrencyModule,
      fragmentProvider: Provider<DepositCurrencyFragment>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>
    ): DepositCurrencyModule_ViewModelFactoryFactory =
        DepositCurrencyModule_ViewModelFactoryFactory(module, fragmentProvider,
        newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider)

    // Providers are resolved in order: fragment, repository, markets manager, preferences. An
    // exception from one stops the ones after it.
    @JvmStatic
    fun provideInstance(
      module: DepositCurrencyModule,
      fragmentProvider: Provider<DepositCurrencyFragment>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(),
        sharedPreferencesProvider.get())

    // Throws if the fragment is not attached to an activity; checkNotNull raises its message only
    // for a null value, and a constructor result is never null.
    @JvmStatic
    fun viewModelFactory(
      instance: DepositCurrencyModule,
      fragment: DepositCurrencyFragment,
      tradeRepository: NewTradeSystemRepository,
      publicMarketsManager: PublicMarketsManager,
      preferences: SharedPreferences
    ): ViewModelProvider.Factory = Preconditions.checkNotNull(DepositAddressBookNewViewModelFactory(
        fragment.requireActivity().application, tradeRepository, publicMarketsManager, preferences),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
