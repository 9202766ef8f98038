/*
 * Dagger module that builds the change-password screen's ViewModelProvider.Factory from the
 * fragment and two domain managers.
 */
package com.belbetor.securitycenter.changepassword

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

@Module
class ChangePasswordModule {

    /**
     * The Application comes from the fragment's activity, so requireActivity throws if the
     * fragment is not attached when this runs.
     */
    @Provides
    fun viewModelFactory(
        fragment: ChangePasswordFragment,
        securityCenterManager: SecurityCenterManager,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory =
        ChangePasswordViewModelFactory(
            application = fragment.requireActivity().application,
            securityCenterManager = securityCenterManager,
            customerManager = customerManager
        )
}
