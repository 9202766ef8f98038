/*
 * Gives Dagger a ViewModelProvider.Factory for WhitelistCoinActivity. get pulls the activity from
 * its provider on each call and passes it to viewModelFactory, which builds
 * WhitelistCoinViewModelFactory from the activity's application. create only stores the module and
 * provider.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class WhitelistCoinActivityModule_ViewModelFactoryFactory(
  private val module: WhitelistCoinActivityModule,
  private val activityProvider: Provider<WhitelistCoinActivity>
) : Factory<ViewModelProvider.Factory> {
  /**
   * No caching happens here; every get builds a new factory.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, activityProvider)

  companion object {
    @JvmStatic
    fun create(module: WhitelistCoinActivityModule, activityProvider: Provider<WhitelistCoinActivity>):
        WhitelistCoinActivityModule_ViewModelFactoryFactory = WhitelistCoinActivityModule_ViewModelFactoryFactory(module,
        activityProvider)

    @JvmStatic
    fun provideInstance(module: WhitelistCoinActivityModule, activityProvider: Provider<WhitelistCoinActivity>):
        ViewModelProvider.Factory = viewModelFactory(module, activityProvider.get())

    // Only the activity's application reaches the built factory.
    @JvmStatic
    fun viewModelFactory(module: WhitelistCoinActivityModule, activity: WhitelistCoinActivity):
        ViewModelProvider.Factory = Preconditions.checkNotNull(WhitelistCoinViewModelFactory(activity.application),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
