/*
 * Wraps GADetailsFragmentModule's provider method in a Dagger Factory. Each call to get resolves
 * the fragment and both managers from their providers and passes them through provideInstance to
 * the module. The module's result is null-checked before it is returned. Nothing is cached here,
 * so each get builds a new ViewModelProvider.Factory.
 */
package com.belbetor.securitycenter.ga.details

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class GADetailsFragmentModule_ViewModelFactoryFactory(
    private val module: GADetailsFragmentModule,
    private val fragmentProvider: Provider<GADetailsFragment>,
    private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
    private val customerManagerProvider: Provider<CustomerManager>,
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      securityCenterManagerProvider, customerManagerProvider)

  companion object {
    // create only stores the module and providers; nothing is resolved until get is called.
    @JvmStatic
    fun create(
      module: GADetailsFragmentModule,
      fragmentProvider: Provider<GADetailsFragment>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
      customerManagerProvider: Provider<CustomerManager>,
    ): GADetailsFragmentModule_ViewModelFactoryFactory =
        GADetailsFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
        securityCenterManagerProvider, customerManagerProvider)

    // Calls get on all three providers in argument order, then delegates to viewModelFactory.
    @JvmStatic
    fun provideInstance(
      module: GADetailsFragmentModule,
      fragmentProvider: Provider<GADetailsFragment>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
      customerManagerProvider: Provider<CustomerManager>,
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        securityCenterManagerProvider.get(), customerManagerProvider.get())

    // Preconditions.checkNotNull throws with the given message if the module returns null;
    // otherwise the value passes through unchanged.
    @JvmStatic
    fun viewModelFactory(
      instance: GADetailsFragmentModule,
      fragment: GADetailsFragment,
      securityCenterManager: SecurityCenterManager,
      customerManager: CustomerManager,
    ): ViewModelProvider.Factory = Preconditions.checkNotNull(instance.viewModelFactory(fragment,
        securityCenterManager, customerManager), "Cannot return null from a non-@Nullable @Provides method")
  }
}
