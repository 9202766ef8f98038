package com.belbetor.securitycenter.accountlinking

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AccountLinkingFragment injects.
 */
@Module
class AccountLinkingModule {

    @Provides
    fun viewModelFactory(
        fragment: AccountLinkingFragment,
        securityCenterManager: SecurityCenterManager,
        cmsManager: CmsManager,
        repository: NewTradeSystemRepository,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        val application: Application = fragment.requireActivity().application
        return AccountLinkingViewModelFactory(application,
          securityCenterManager, cmsManager, repository, customerManager)
    }
}
