/*
 * Builds the earn screen's view model, handing it the application, the preferences and the four
 * domain objects this factory was constructed with.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager

class WalletEarnNewViewModelFactory(
    val application: Application,
    val assetsManager: AssetsManager,
    val walletManager: WalletV2Manager,
    val sharedPreferences: SharedPreferences,
    val publicMarketsManager: PublicMarketsManager,
    val newTradeSystemRepository: NewTradeSystemRepository
) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Ignores modelClass and always returns a new WalletEarnNewViewModel cast to T, so this
     * factory only fits requests for that class; any other class fails at the caller when the
     * result is used as T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WalletEarnNewViewModel(
            application,
            assetsManager,
            walletManager,
            sharedPreferences,
            publicMarketsManager,
            newTradeSystemRepository
        ) as T
    }

}
