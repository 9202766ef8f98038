/*
 * Dagger module that supplies the binding fragment's ViewModelProvider.Factory, built from the
 * fragment and the two managers taken from the graph.
 */
package com.belbetor.securitycenter.bindingdata

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

@Module
class BindingDataFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: BindingDataFragment,
        securityCenterManager: SecurityCenterManager,
        mfaManager: MfaManager,
    ): ViewModelProvider.Factory = BindingDataFragmentModule_ViewModelFactoryFactory.viewModelFactory(
        this, fragment, securityCenterManager, mfaManager
    )
}
