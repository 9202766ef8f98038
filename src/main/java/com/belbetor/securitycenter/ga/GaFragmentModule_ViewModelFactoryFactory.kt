/*
 * Dagger Factory that supplies the ViewModelProvider.Factory for GAFragment. create only wraps the
 * module and three providers in an instance. get then resolves those providers and passes the
 * values to viewModelFactory. viewModelFactory takes the Application from the fragment's host
 * activity and builds a GAViewModelFactory from it and the two managers.
 */
package com.belbetor.securitycenter.ga

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class GaFragmentModule_ViewModelFactoryFactory(
    private val module: GaFragmentModule,
    private val fragmentProvider: Provider<GAFragment>,
    private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
    private val customerManagerProvider: Provider<CustomerManager>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Each call builds a fresh GAViewModelFactory, and nothing is cached between calls.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, securityCenterManagerProvider, customerManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: GaFragmentModule,
            fragmentProvider: Provider<GAFragment>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>,
            customerManagerProvider: Provider<CustomerManager>
        ): GaFragmentModule_ViewModelFactoryFactory {
            return GaFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, securityCenterManagerProvider, customerManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: GaFragmentModule,
            fragmentProvider: Provider<GAFragment>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>,
            customerManagerProvider: Provider<CustomerManager>
        ): ViewModelProvider.Factory {
            // Each provider is resolved once per call, in the order fragment, security center
            // manager, customer manager.
            return viewModelFactory(module, fragmentProvider.get(), securityCenterManagerProvider.get(), customerManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: GaFragmentModule,
            fragment: GAFragment,
            securityCenterManager: SecurityCenterManager,
            customerManager: CustomerManager
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this must run after attachment.
            val application: Application = fragment.requireActivity().application
            // checkNotNull throws NullPointerException with this message on a null value. A
            // constructor call cannot yield null, so here the factory just passes through.
            return Preconditions.checkNotNull(
                GAViewModelFactory(application, securityCenterManager, customerManager) as ViewModelProvider.Factory,
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
