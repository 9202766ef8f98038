/*
 * Builds a WalletGridFollowViewModelFactory from the hosting activity's Application and the asset,
 * balance and wallet managers.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WalletGridFollowFragment injects.
 */
@Module
class WalletGridFollowModule {

    @Provides
    fun viewModelFactory(
        fragment: WalletGridFollowFragment,
        assetsManager: AssetsManager,
        balanceManager: BalanceManager,
        walletManager: WalletV2Manager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider can only run after attachment; each call returns a new factory.
        return WalletGridFollowViewModelFactory(
                fragment.requireActivity().application,
                assetsManager,
                balanceManager,
                walletManager,
            )
    }
}
