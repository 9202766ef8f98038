/*
 * Dagger module that gives LoginRecordFragment its ViewModelProvider.Factory by delegating to
 * LoginRecordModule_ViewModelFactoryFactory.viewModelFactory. That method builds the same
 * AccountActivityViewModelFactory type that LoginManageModule uses, from the fragment's activity
 * application, the repository and the security center manager.
 */
package com.belbetor.securitycenter.accountactivity

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * The view model factory comes from
 * LoginRecordModule_ViewModelFactoryFactory.
 */
@Module
class LoginRecordModule {

    @Provides
    fun viewModelFactory(
        fragment: LoginRecordFragment,
        repository: NewTradeSystemRepository,
        securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory =
        LoginRecordModule_ViewModelFactoryFactory.viewModelFactory(this, fragment, repository, securityCenterManager)
}
