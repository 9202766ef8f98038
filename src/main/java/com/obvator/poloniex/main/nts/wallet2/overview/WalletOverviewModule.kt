/*
 * Dagger module that builds the ViewModelProvider.Factory for the wallet overview screen. It takes
 * the fragment and six domain managers and passes them, with the activity's Application, into one
 * WalletOverviewViewModelFactory.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WalletOverviewFragment injects.
 */
@Module
class WalletOverviewModule {

    @Provides
    fun viewModelFactory(
        fragment: WalletOverviewFragment,
        walletManager: WalletV2Manager,
        assetsManager: AssetsManager,
        cmsManager: CmsManager,
        repository: NewTradeSystemRepository,
        customerManager: CustomerManager,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not yet attached to an
        // activity, so this provider must only run after attachment.
        val application = fragment.requireActivity().application
        return WalletOverviewViewModelFactory(application, walletManager,
            assetsManager, cmsManager, repository, customerManager, securityCenterManager)
    }
}
