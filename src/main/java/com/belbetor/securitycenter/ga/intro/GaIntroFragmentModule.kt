/*
 * Dagger provider that builds the ViewModelProvider.Factory for GAIntroFragment from that fragment
 * and SecurityCenterManager, via GaIntroFragmentModule_ViewModelFactoryFactory.
 */
package com.belbetor.securitycenter.ga.intro

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

@Module
class GaIntroFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: GAIntroFragment,
        securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory =
        GaIntroFragmentModule_ViewModelFactoryFactory.viewModelFactory(this, fragment, securityCenterManager)
}
