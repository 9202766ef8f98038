/*
 * Dagger module that supplies the ViewModelProvider.Factory for the account-linking screen, built
 * from the fragment and four dependencies taken from the graph.
 */
package com.belbetor.securitycenter.accountlinking

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AccountLinkingFragment injects, through the factory named
 * after it.
 */
@Module
class AccountLinkingModule {

    /**
     * Dagger resolves the fragment and the four dependencies before this runs. They go unchanged,
     * together with this module instance, to
     * AccountLinkingModule_ViewModelFactoryFactory.viewModelFactory, whose result is returned as
     * is.
     */
    @Provides
    fun viewModelFactory(
        fragment: AccountLinkingFragment,
        securityCenterManager: SecurityCenterManager,
        cmsManager: CmsManager,
        repository: NewTradeSystemRepository,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory = AccountLinkingModule_ViewModelFactoryFactory.viewModelFactory(
        this, fragment, securityCenterManager, cmsManager, repository, customerManager)
}
