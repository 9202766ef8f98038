/*
 * Dagger module that gives LoginManageFragment its ViewModelProvider.Factory. It hands the
 * fragment, repository and security center manager to
 * LoginManageModule_ViewModelFactoryFactory.viewModelFactory, which builds an
 * AccountActivityViewModelFactory, so the fragment must already be attached to an activity when
 * this runs.
 */
package com.belbetor.securitycenter.accountactivity

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * The view model factory comes from
 * LoginManageModule_ViewModelFactoryFactory.
 */
@Module
class LoginManageModule {

    @Provides
    fun viewModelFactory(
        fragment: LoginManageFragment,
        repository: NewTradeSystemRepository,
        securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory =
        LoginManageModule_ViewModelFactoryFactory.viewModelFactory(this, fragment, repository, securityCenterManager)
}
