/*
 * Dagger module that binds the ViewModelProvider.Factory used by GAFragment. The provides method
 * hands all its arguments to GaFragmentModule_ViewModelFactoryFactory.viewModelFactory, which
 * builds the factory.
 */
package com.belbetor.securitycenter.ga

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that GAFragment injects.
 */
@Module
class GaFragmentModule {

    /**
     * Calling this before the fragment is attached to an activity throws, because the delegate
     * uses requireActivity.
     */
    @Provides
    fun viewModelFactory(
        fragment: GAFragment,
        securityCenterManager: SecurityCenterManager,
        customerManager: CustomerManager,
    ): ViewModelProvider.Factory =
        GaFragmentModule_ViewModelFactoryFactory.viewModelFactory(this, fragment, securityCenterManager, customerManager)
}
