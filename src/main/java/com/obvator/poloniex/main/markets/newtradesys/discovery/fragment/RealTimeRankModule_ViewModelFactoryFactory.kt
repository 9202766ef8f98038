/*
 * Supplies a ViewModelProvider.Factory for the rank screen. get defers to provideInstance, which
 * takes the fragment from the provider on each call and builds a RealTimeRankViewModelFactory from
 * that fragment's activity application.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.fragment

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class RealTimeRankModule_ViewModelFactoryFactory(
  private val module: RealTimeRankModule,
  private val fragmentProvider: Provider<RealTimeRankFragment>
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider)

  companion object {
    @JvmStatic
    fun create(module: RealTimeRankModule, fragmentProvider: Provider<RealTimeRankFragment>):
        RealTimeRankModule_ViewModelFactoryFactory = RealTimeRankModule_ViewModelFactoryFactory(
        module, fragmentProvider)

    @JvmStatic
    fun provideInstance(module: RealTimeRankModule, fragmentProvider: Provider<RealTimeRankFragment>):
        ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get())

    @JvmStatic
    fun viewModelFactory(module: RealTimeRankModule, fragment: RealTimeRankFragment):
        ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException if the fragment is not attached, so get must
      // only be called after attachment.
      val application = fragment.requireActivity().application
      // The constructor call cannot yield null, so this check only enforces the non-null contract
      // of the provider method.
      return Preconditions.checkNotNull(RealTimeRankViewModelFactory(application),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
