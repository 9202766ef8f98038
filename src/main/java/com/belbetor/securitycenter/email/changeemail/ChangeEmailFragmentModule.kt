/*
 * Dagger module that supplies the ViewModelProvider.Factory for ChangeEmailFragment, handing the
 * fragment and both managers to the companion builder in
 * ChangeEmailFragmentModule_ViewModelFactoryFactory.
 */
package com.belbetor.securitycenter.email.changeemail

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * The ViewModel factory binding is built by ChangeEmailFragmentModule_ViewModelFactoryFactory.
 */
@Module
class ChangeEmailFragmentModule {

    /**
     * The fragment and both managers come from the graph, and this module instance is forwarded as
     * the builder's first argument.
     */
    @Provides
    fun viewModelFactory(
        fragment: ChangeEmailFragment,
        mfaManager: MfaManager,
        securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory = ChangeEmailFragmentModule_ViewModelFactoryFactory.viewModelFactory(
        this, fragment, mfaManager, securityCenterManager
    )
}
