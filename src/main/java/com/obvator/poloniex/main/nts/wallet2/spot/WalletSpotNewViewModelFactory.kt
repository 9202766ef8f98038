/*
 * Builds WalletSpotNewViewModel for a ViewModelProvider from twelve dependencies, which it holds
 * as public properties. create ignores the requested class and always returns a new
 * WalletSpotNewViewModel, cast to T. A request for any other type therefore fails only where the
 * caller uses the result.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager

/**
 * The suppression covers the cast to T in create, which cannot be checked at runtime because T is
 * erased.
 */
@Suppress("UNCHECKED_CAST")
class WalletSpotNewViewModelFactory(
    val application: Application,
    val sharedPreferences: SharedPreferences,
    val assetsManager: AssetsManager,
    val crossMarginManager: CrossMarginManager,
    val ntsCurrencyManager: NTSCurrencyManager,
    val customerManager: CustomerManager,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val permissionManager: PermissionManager,
    val publicMarketsManager: PublicMarketsManager,
    val sessionManager: SessionManager,
    val spotEarnManager: SpotEarnManager,
    val walletManager: WalletV2Manager,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new instance is built on each call; the ViewModelProvider caches the result per owner
        // and key.
        return WalletSpotNewViewModel(
            application,
            sharedPreferences,
            assetsManager,
            crossMarginManager,
            ntsCurrencyManager,
            customerManager,
            newTradeSystemRepository,
            permissionManager,
            publicMarketsManager,
            sessionManager,
            spotEarnManager,
            walletManager
        ) as T
    }
}
