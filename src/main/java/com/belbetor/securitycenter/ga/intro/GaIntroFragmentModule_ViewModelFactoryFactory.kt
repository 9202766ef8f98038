/*
 * Dagger factory that supplies the ViewModelProvider.Factory for GAIntroFragment: get resolves the
 * fragment and SecurityCenterManager from their providers and builds a GAIntroViewModelFactory
 * with the application of the fragment's activity. The fragment must already be attached to an
 * activity when get runs, since requireActivity throws otherwise.
 */
package com.belbetor.securitycenter.ga.intro

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class GaIntroFragmentModule_ViewModelFactoryFactory(
  private val module: GaIntroFragmentModule,
  private val fragmentProvider: Provider<GAIntroFragment>,
  private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
) : Factory<ViewModelProvider.Factory> {
  /**
   * Each call resolves both providers again and creates a new factory; nothing is cached here.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      securityCenterManagerProvider)

  companion object {
    @JvmStatic
    fun create(
      module: GaIntroFragmentModule,
      fragmentProvider: Provider<GAIntroFragment>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
    ): GaIntroFragmentModule_ViewModelFactoryFactory = GaIntroFragmentModule_ViewModelFactoryFactory(module,
        fragmentProvider, securityCenterManagerProvider)

    @JvmStatic
    fun provideInstance(
      module: GaIntroFragmentModule,
      fragmentProvider: Provider<GAIntroFragment>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        securityCenterManagerProvider.get())

    @JvmStatic
    fun viewModelFactory(
      instance: GaIntroFragmentModule,
      fragment: GAIntroFragment,
      securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory {
      val application = fragment.requireActivity().application
      // checkNotNull throws a NullPointerException with this message if given null; a Kotlin
      // constructor call never returns null.
      return Preconditions.checkNotNull(GAIntroViewModelFactory(application, securityCenterManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
