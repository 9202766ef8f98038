/*
 * Acts as the Dagger factory that supplies the ViewModelProvider.Factory for the phone screen.
 * get() delegates to provideInstance, which pulls the fragment and SecurityCenterManager from
 * their providers. viewModelFactory then builds a PhoneViewModelFactory using the Application of
 * the fragment's activity. create() only wraps the module and providers for the component.
 */
package com.belbetor.securitycenter.phone

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PhoneFragmentModule_ViewModelFactoryFactory(
  private val module: PhoneFragmentModule,
  private val fragmentProvider: Provider<PhoneFragment>,
  private val securityCenterManagerProvider: Provider<SecurityCenterManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * A new PhoneViewModelFactory is built on every call, and nothing is cached here.
   */
  override fun get(): ViewModelProvider.Factory =
      provideInstance(module, fragmentProvider, securityCenterManagerProvider)

  companion object {
    @JvmStatic
    fun create(
      module: PhoneFragmentModule,
      fragmentProvider: Provider<PhoneFragment>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>
    ): PhoneFragmentModule_ViewModelFactoryFactory =
        PhoneFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
        securityCenterManagerProvider)

    @JvmStatic
    fun provideInstance(
      module: PhoneFragmentModule,
      fragmentProvider: Provider<PhoneFragment>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        securityCenterManagerProvider.get())

    @JvmStatic
    fun viewModelFactory(
      module: PhoneFragmentModule,
      fragment: PhoneFragment,
      securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory {
      // requireActivity() throws if the fragment is not attached to an activity. get() must
      // therefore run only after attachment.
      val application: Application = fragment.requireActivity().application
      return Preconditions.checkNotNull(PhoneViewModelFactory(application, securityCenterManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
