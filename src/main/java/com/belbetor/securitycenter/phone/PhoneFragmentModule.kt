/*
 * Dagger provider that builds the ViewModelProvider.Factory for PhoneFragment from that fragment
 * and SecurityCenterManager, via PhoneFragmentModule_ViewModelFactoryFactory.
 */
package com.belbetor.securitycenter.phone

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

@Module
class PhoneFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: PhoneFragment,
        securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory =
        PhoneFragmentModule_ViewModelFactoryFactory.viewModelFactory(this, fragment, securityCenterManager)
}
