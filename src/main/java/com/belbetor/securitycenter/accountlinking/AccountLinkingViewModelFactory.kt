/*
 * Builds AccountLinkingViewModel from the application and the managers and repository it was given
 * at construction.
 */
package com.belbetor.securitycenter.accountlinking

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager

class AccountLinkingViewModelFactory(
    val application: Application,
    val securityCenterManager: SecurityCenterManager,
    val cmsManager: CmsManager,
    val repository: NewTradeSystemRepository,
    val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is ignored. Every call returns a new AccountLinkingViewModel cast unchecked to T,
     * so this factory should only be asked for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountLinkingViewModel(
            application,
            securityCenterManager,
            cmsManager,
            repository,
            customerManager
        ) as T
    }
}
