/*
 * Dagger module with one provider, which builds a WalletFollowNewViewModelFactory from the
 * fragment's application and nine injected managers, repository and preferences.
 */
package com.obvator.poloniex.main.nts.wallet2.follow

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WalletFollowFragment injects.
 */
@Module
class WalletFollowModule {

    /**
     * Has no scope annotation, so each request builds a new factory. The view model it creates
     * receives these values in the same order.
     */
    @Provides
    fun viewModelFactory(
        fragment: WalletFollowFragment,
        walletManager: WalletV2Manager,
        futureManager: FutureManager,
        customerManager: CustomerManager,
        balanceManager: BalanceManager,
        futureRepository: FutureRepository,
        publicMarketsManager: PublicMarketsManager,
        newCurrencyManager: NewCurrencyManager,
        sharedPreferences: SharedPreferences,
        assetsManager: AssetsManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider must run only after attachment.
        val application: Application = fragment.requireActivity().getApplication()
        return WalletFollowNewViewModelFactory(application, walletManager,
                futureManager, customerManager, balanceManager, futureRepository,
                publicMarketsManager, newCurrencyManager, sharedPreferences, assetsManager)
    }
}
