/*
 * Wraps the module's provider method in a Dagger Factory: it holds a Provider for each dependency,
 * and get resolves every one and hands the results to the static viewModelFactory. That method
 * repeats the module's construction of WithdrawalAddressBookViewModelFactory from the host
 * activity's application, so the two must be kept in step when dependencies change.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class WithdrawalAddressBookModule_ViewModelFactoryFactory(
  private val module: WithdrawalAddressBookModule,
  private val fragmentProvider: Provider<WithdrawalAddressBookFragment>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val customerManagerProvider: Provider<CustomerManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Each call re-reads all four providers and builds a new factory instance; nothing is cached
   * here.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      publicMarketsManagerProvider, sharedPreferencesProvider, customerManagerProvider)

  companion object {
    // Static entry point so callers can build this factory from the module and the four providers.
    @JvmStatic
    fun create(
      module: WithdrawalAddressBookModule,
      fragmentProvider: Provider<WithdrawalAddressBookFragment>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      customerManagerProvider: Provider<CustomerManager>
    ): WithdrawalAddressBookModule_ViewModelFactoryFactory =
        WithdrawalAddressBookModule_ViewModelFactoryFactory(module, fragmentProvider,
        publicMarketsManagerProvider, sharedPreferencesProvider, customerManagerProvider)

    // Dereferences each provider in parameter order, fragment first, then delegates to
    // viewModelFactory.
    @JvmStatic
    fun provideInstance(
      module: WithdrawalAddressBookModule,
      fragmentProvider: Provider<WithdrawalAddressBookFragment>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      customerManagerProvider: Provider<CustomerManager>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        publicMarketsManagerProvider.get(), sharedPreferencesProvider.get(),
        customerManagerProvider.get())

    @JvmStatic
    fun viewModelFactory(
      instance: WithdrawalAddressBookModule,
      fragment: WithdrawalAddressBookFragment,
      publicMarketsManager: PublicMarketsManager,
      sharedPreferences: SharedPreferences,
      customerManager: CustomerManager
    ): ViewModelProvider.Factory {
      // Like the module, this needs an attached fragment, since requireActivity throws otherwise.
      val application: Application = fragment.requireActivity().application
      // Preconditions.checkNotNull throws NullPointerException with this message if the value is
      // null, enforcing that a non-nullable provider method returns an object.
      return Preconditions.checkNotNull(WithdrawalAddressBookViewModelFactory(application,
          publicMarketsManager, sharedPreferences, customerManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
