/*
 * Supplies ViewModelProvider.Factory instances to the injector for SwitchAccountFragmentModule.
 * create only stores the providers. provideInstance resolves the dependencies, and
 * viewModelFactory builds the factory from them. Nothing is cached, so each get() resolves all six
 * providers again and builds a new SwitchAccountViewModelFactory.
 */
package com.belbetor.authentication.account

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.session.datasource.SessionService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class SwitchAccountFragmentModule_ViewModelFactoryFactory(
  private val module: SwitchAccountFragmentModule,
  private val fragmentProvider: Provider<SwitchAccountFragment>,
  private val accountManagerProvider: Provider<AccountManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val customerManagerProvider: Provider<CustomerManager>,
  private val sessionServiceProvider: Provider<SessionService>,
  private val sessionManagerProvider: Provider<SessionManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * No memoization: two get() calls yield two distinct factory objects.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      accountManagerProvider, sharedPreferencesProvider, customerManagerProvider,
      sessionServiceProvider, sessionManagerProvider)

  companion object {
    // Construction only; no provider is resolved until get() runs.
    @JvmStatic
    fun create(
      module: SwitchAccountFragmentModule,
      fragmentProvider: Provider<SwitchAccountFragment>,
      accountManagerProvider: Provider<AccountManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      customerManagerProvider: Provider<CustomerManager>,
      sessionServiceProvider: Provider<SessionService>,
      sessionManagerProvider: Provider<SessionManager>
    ): SwitchAccountFragmentModule_ViewModelFactoryFactory =
        SwitchAccountFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
        accountManagerProvider, sharedPreferencesProvider, customerManagerProvider,
        sessionServiceProvider, sessionManagerProvider)

    // Calls get() on each provider in parameter order, so the fragment is resolved first. Any
    // provider failure propagates before a factory is built.
    @JvmStatic
    fun provideInstance(
      module: SwitchAccountFragmentModule,
      fragmentProvider: Provider<SwitchAccountFragment>,
      accountManagerProvider: Provider<AccountManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      customerManagerProvider: Provider<CustomerManager>,
      sessionServiceProvider: Provider<SessionService>,
      sessionManagerProvider: Provider<SessionManager>
    ): ViewModelProvider.Factory =
        viewModelFactory(module, fragmentProvider.get(), accountManagerProvider.get(),
        sharedPreferencesProvider.get(), customerManagerProvider.get(), sessionServiceProvider.get(),
        sessionManagerProvider.get())

    // Builds the factory the same way as SwitchAccountFragmentModule.viewModelFactory, using the
    // application of the fragment's activity, without calling the module instance.
    @JvmStatic
    fun viewModelFactory(
      instance: SwitchAccountFragmentModule,
      fragment: SwitchAccountFragment,
      accountManager: AccountManager,
      sharedPreferences: SharedPreferences,
      customerManager: CustomerManager,
      sessionService: SessionService,
      sessionManager: SessionManager
    ): ViewModelProvider.Factory {
      // Needs the fragment attached, because requireActivity throws otherwise.
      val application: Application = fragment.requireActivity().application
      // checkNotNull throws NullPointerException with this message on null, so this provider never
      // hands null to the injector.
      return Preconditions.checkNotNull(
          SwitchAccountViewModelFactory(application, accountManager, sharedPreferences, customerManager,
          sessionService, sessionManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
