/*
 * Dagger Factory that resolves each dependency from its Provider when get() is called and returns
 * the view model factory. get() delegates to provideInstance, which unwraps each Provider in turn
 * and passes the plain values to viewModelFactory. viewModelFactory takes the Application from the
 * fragment's activity, builds the factory and wraps it in a null check.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * Holds only the Providers, so building this object resolves nothing.
 */
class WithdrawalCurrencySelectionModule_ViewModelFactoryFactory(
  private val module: WithdrawalCurrencySelectionModule,
  private val fragmentProvider: Provider<WithdrawCurrencySelectionFragment>,
  private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val balanceManagerProvider: Provider<BalanceManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Each call asks every Provider again and caches nothing, so a new view model factory is built
   * per call.
   */
  override fun get(): ViewModelProvider.Factory =
    provideInstance(module, fragmentProvider, ntsRepositoryProvider, publicMarketsManagerProvider,
        sharedPreferencesProvider, balanceManagerProvider)

  companion object {
    // Only stores the providers; no dependency is resolved until get().
    @JvmStatic
    fun create(
      module: WithdrawalCurrencySelectionModule,
      fragmentProvider: Provider<WithdrawCurrencySelectionFragment>,
      ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      balanceManagerProvider: Provider<BalanceManager>
    ): WithdrawalCurrencySelectionModule_ViewModelFactoryFactory =
        WithdrawalCurrencySelectionModule_ViewModelFactoryFactory(module, fragmentProvider,
        ntsRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider,
        balanceManagerProvider)

    // Callable directly with already resolved values, bypassing the Providers.
    @JvmStatic
    fun viewModelFactory(
      module: WithdrawalCurrencySelectionModule,
      fragment: WithdrawCurrencySelectionFragment,
      ntsRepository: NewTradeSystemRepository,
      publicMarketsManager: PublicMarketsManager,
      sharedPreferences: SharedPreferences,
      balanceManager: BalanceManager
    ): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment is detached, so this must
      // not run before attachment.
      val application: Application = fragment.requireActivity().application
      // A constructor call never yields null, so the check always passes; its message is what
      // would be thrown as a NullPointerException otherwise.
      return Preconditions.checkNotNull(WithdrawalCurrencySelectionNewViewModelFactory(application, ntsRepository,
          publicMarketsManager, sharedPreferences, balanceManager), "Cannot return null from a non-@Nullable @Provides method")
    }

    // Resolves the providers in parameter order: fragment, repository, markets manager,
    // preferences, then balance manager.
    @JvmStatic
    fun provideInstance(
      module: WithdrawalCurrencySelectionModule,
      fragmentProvider: Provider<WithdrawCurrencySelectionFragment>,
      ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      balanceManagerProvider: Provider<BalanceManager>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        ntsRepositoryProvider.get(), publicMarketsManagerProvider.get(),
        sharedPreferencesProvider.get(), balanceManagerProvider.get())
  }
}
