/*
 * Creates the grid wallet view model, handing it the application and both managers kept from
 * construction.
 */
package com.obvator.poloniex.main.nts.wallet2.grid

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager

class WalletGridViewModelFactory(
    val application: Application,
    val assetsManager: AssetsManager,
    val walletManager: WalletV2Manager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored and the cast is unchecked, so callers must ask for
     * WalletGridNewViewModel; each call builds a new instance.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WalletGridNewViewModel(
            application = application,
            assetsManager = assetsManager,
            walletManager = walletManager
        ) as T
    }
}
