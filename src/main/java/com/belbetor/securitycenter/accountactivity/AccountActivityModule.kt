/*
 * Dagger module that provides the account activity view model factory.
 */
package com.belbetor.securitycenter.accountactivity

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Its instance is passed to AccountActivityModule_ViewModelFactoryFactory.
 */
@Module
class AccountActivityModule {

    /**
     * Passes this module with the fragment, trade system repository and security center manager to
     * the static helper, which builds the factory.
     */
    @Provides
    fun viewModelFactory(
        fragment: AccountActivityFragment,
        repository: NewTradeSystemRepository,
        securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory =
        AccountActivityModule_ViewModelFactoryFactory.viewModelFactory(this, fragment, repository, securityCenterManager)
}
