/*
 * Builds a WalletGridFollowViewModel from the application and three managers it holds, whatever
 * class is requested.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager

class WalletGridFollowViewModelFactory(
    private val application: Application,
    private val assetsManager: AssetsManager,
    private val balanceManager: BalanceManager,
    private val walletManager: WalletV2Manager,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored and the result is cast unchecked to T, so a caller asking for any
     * other ViewModel type gets a ClassCastException at its use site.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WalletGridFollowViewModel(
            application,
            assetsManager,
            balanceManager,
            walletManager,
        ) as T
    }
}
