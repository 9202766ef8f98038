/*
 * Dagger factory that produces the settings ViewModelProvider.Factory from eight providers held by
 * the constructor. get delegates to provideInstance, which resolves the providers and passes the
 * values to the static viewModelFactory, and create is just a static constructor. The static
 * viewModelFactory does not call SettingsFragmentModule.viewModelFactory; it repeats that
 * construction itself, so edits to the module's method do not reach objects built through this
 * class. Because nothing is cached, each get call resolves every provider again and builds a fresh
 * SettingsViewModelFactory.
 */
package com.obvator.poloniex.main.me.settings

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.device.DeviceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SettingsFragmentModule_ViewModelFactoryFactory(
  private val module: SettingsFragmentModule,
  private val fragmentProvider: Provider<SettingsFragment>,
  private val sessionManagerProvider: Provider<SessionManager>,
  private val deviceManagerProvider: Provider<DeviceManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>,
  private val assetsManagerProvider: Provider<AssetsManager>,
  private val customerManagerProvider: Provider<CustomerManager>
) : Factory<ViewModelProvider.Factory> {

  override fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider, sessionManagerProvider, deviceManagerProvider, sharedPreferencesProvider, repositoryProvider, assetsManagerProvider, customerManagerProvider)
  }

  companion object {

    /**
     * Only stores the module and the providers; no provider is resolved until get runs.
     */
    @JvmStatic
    fun create(module: SettingsFragmentModule,
        fragmentProvider: Provider<SettingsFragment>,
        sessionManagerProvider: Provider<SessionManager>,
        deviceManagerProvider: Provider<DeviceManager>,
        sharedPreferencesProvider: Provider<SharedPreferences>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        assetsManagerProvider: Provider<AssetsManager>,
        customerManagerProvider: Provider<CustomerManager>): SettingsFragmentModule_ViewModelFactoryFactory {
      return SettingsFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, sessionManagerProvider, deviceManagerProvider, sharedPreferencesProvider, repositoryProvider, assetsManagerProvider, customerManagerProvider)
    }

    /**
     * Calls every provider's get() in parameter order, fragment first, then hands the results to
     * viewModelFactory.
     */
    @JvmStatic
    fun provideInstance(module: SettingsFragmentModule,
        fragmentProvider: Provider<SettingsFragment>,
        sessionManagerProvider: Provider<SessionManager>,
        deviceManagerProvider: Provider<DeviceManager>,
        sharedPreferencesProvider: Provider<SharedPreferences>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        assetsManagerProvider: Provider<AssetsManager>,
        customerManagerProvider: Provider<CustomerManager>): ViewModelProvider.Factory {
      return viewModelFactory(module, fragmentProvider.get(), sessionManagerProvider.get(), deviceManagerProvider.get(), sharedPreferencesProvider.get(), repositoryProvider.get(), assetsManagerProvider.get(), customerManagerProvider.get())
    }

    /**
     * Mirrors the module method: the application comes from the fragment's activity and is passed
     * to SettingsViewModelFactory along with the six other values, in the same order.
     */
    @JvmStatic
    fun viewModelFactory(module: SettingsFragmentModule,
        fragment: SettingsFragment, sessionManager: SessionManager, deviceManager: DeviceManager,
        sharedPreferences: SharedPreferences, repository: NewTradeSystemRepository,
        assetsManager: AssetsManager, customerManager: CustomerManager): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException if the fragment is detached when the factory
      // is resolved, before the null check is reached.
      val application = fragment.requireActivity().application
      // checkNotNull returns its argument unchanged when it is not null, which holds for a freshly
      // constructed object, so the message is never used on this path.
      return Preconditions.checkNotNull(
          SettingsViewModelFactory(application, sessionManager, deviceManager, sharedPreferences, repository, assetsManager, customerManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
