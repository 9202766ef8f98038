/*
 * Supplies a ViewModelProvider.Factory for the plate screen in Dagger's provider style. Each get
 * call resolves the fragment from its provider, takes the application from the fragment's host
 * activity and wraps it in a new PlateInfoViewModelFactory.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PlateInfoModule_ViewModelFactoryFactory(
  private val module: PlateInfoModule,
  private val fragmentProvider: Provider<PlateInfoFragment>
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider)

  companion object {
    @JvmStatic
    fun create(module: PlateInfoModule, fragmentProvider: Provider<PlateInfoFragment>):
        PlateInfoModule_ViewModelFactoryFactory = PlateInfoModule_ViewModelFactoryFactory(module,
        fragmentProvider)

    @JvmStatic
    fun provideInstance(module: PlateInfoModule, fragmentProvider: Provider<PlateInfoFragment>):
        ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get())

    @JvmStatic
    fun viewModelFactory(instance: PlateInfoModule, fragment: PlateInfoFragment):
        ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException while the fragment is detached, so this must
      // run only after the fragment is attached to an activity.
      val application: Application = fragment.requireActivity().application
      return Preconditions.checkNotNull(PlateInfoViewModelFactory(application),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
