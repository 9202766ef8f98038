/*
 * Supplies the ViewModelProvider.Factory for WalletSpotFragment. It takes the fragment together
 * with its manager, repository and SharedPreferences dependencies, and passes them with the
 * activity's Application to WalletSpotNewViewModelFactory.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.content.SharedPreferences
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
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WalletSpotFragment injects.
 */
@Module
class WalletSpotModule {

    /**
     * Each call of this method constructs a new WalletSpotNewViewModelFactory; nothing is stored
     * in the module between calls.
     */
    @Provides
    fun viewModelFactory(
        fragment: WalletSpotFragment,
        walletManager: com.velrivex.poloniex.domain.walletV2.WalletV2Manager,
        assetsManager: AssetsManager,
        crossMarginManager: CrossMarginManager,
        customerManager: CustomerManager,
        sharedPreferences: SharedPreferences,
        newTradeSystemRepository: NewTradeSystemRepository,
        spotEarnManager: SpotEarnManager,
        sessionManager: SessionManager,
        publicMarketsManager: PublicMarketsManager,
        ntsCurrencyManager: NTSCurrencyManager,
        permissionManager: PermissionManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so this provider can only run while the fragment is attached.
        val application = fragment.requireActivity().application
        // Arguments follow the constructor's order, not this method's parameter order;
        // walletManager, for example, moves from first to last.
        return WalletSpotNewViewModelFactory(application, sharedPreferences, assetsManager, crossMarginManager, ntsCurrencyManager, customerManager, newTradeSystemRepository, permissionManager, publicMarketsManager, sessionManager, spotEarnManager, walletManager)
    }
}
