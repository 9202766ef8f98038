/*
 * Builds WalletOverviewNewViewModel with the application and six dependencies given to its
 * constructor. The base AndroidViewModelFactory can only create view models through an
 * Application-only constructor, so it cannot pass these extra arguments.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager

class WalletOverviewViewModelFactory(
    val application: Application,
    val walletManager: WalletV2Manager,
    val assetsManager: AssetsManager,
    val cmsManager: CmsManager,
    val repository: NewTradeSystemRepository,
    val customerManager: CustomerManager,
    val securityCenterManager: SecurityCenterManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is ignored: every request returns a new WalletOverviewNewViewModel, cast to T
     * without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WalletOverviewNewViewModel(
            application,
            walletManager,
            assetsManager,
            cmsManager,
            repository,
            customerManager,
            securityCenterManager
        ) as T
    }
}
