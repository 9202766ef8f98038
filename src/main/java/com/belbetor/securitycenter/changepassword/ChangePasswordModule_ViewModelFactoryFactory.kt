/*
 * Dagger factory for the module's viewModelFactory provision. get pulls each dependency from its
 * Provider at call time and passes them to the module method. The companion's static helpers let
 * callers create the factory, or build an instance without holding one. Each get call asks the
 * module again, so nothing is cached here.
 */
package com.belbetor.securitycenter.changepassword

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ChangePasswordModule_ViewModelFactoryFactory(
    private val module: ChangePasswordModule,
    private val fragmentProvider: Provider<ChangePasswordFragment>,
    private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
    private val customerManagerProvider: Provider<CustomerManager>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Delegates to provideInstance, so every call reads the three providers again.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, securityCenterManagerProvider, customerManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: ChangePasswordModule,
            fragmentProvider: Provider<ChangePasswordFragment>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>,
            customerManagerProvider: Provider<CustomerManager>
        ): ChangePasswordModule_ViewModelFactoryFactory {
            // Only stores the arguments; no dependency is read until get.
            return ChangePasswordModule_ViewModelFactoryFactory(module, fragmentProvider, securityCenterManagerProvider, customerManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: ChangePasswordModule,
            fragmentProvider: Provider<ChangePasswordFragment>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>,
            customerManagerProvider: Provider<CustomerManager>
        ): ViewModelProvider.Factory {
            // Providers are resolved in argument order: fragment, then security center manager,
            // then customer manager.
            return viewModelFactory(module, fragmentProvider.get(), securityCenterManagerProvider.get(), customerManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: ChangePasswordModule,
            fragment: ChangePasswordFragment,
            securityCenterManager: SecurityCenterManager,
            customerManager: CustomerManager
        ): ViewModelProvider.Factory {
            // Throws with this message if the module method returned null, rather than passing
            // null on.
            return Preconditions.checkNotNull(instance.viewModelFactory(fragment, securityCenterManager, customerManager), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
