/*
 * Dagger provider that builds the ViewModelProvider.Factory for EmailFragment from that fragment
 * and SecurityCenterManager, via EmailFragmentModule_ViewModelFactoryFactory.
 */
package com.belbetor.securitycenter.email

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

@Module
class EmailFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: EmailFragment,
        securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory =
        EmailFragmentModule_ViewModelFactoryFactory.viewModelFactory(this, fragment, securityCenterManager)
}
