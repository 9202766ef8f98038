/*
 * Supplies Dagger with a WalletFutureViewModelFactory built from the injected managers,
 * repositories and SharedPreferences. The fragment is taken only to reach its host activity's
 * Application, which goes to the factory as its first argument. Every other dependency is passed
 * through unchanged, in parameter order.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WalletFutureFragment injects.
 */
@Module
class WalletFutureModule {

    /**
     * With no scope annotation, Dagger runs this method again for each request, so every request
     * gets a new factory.
     */
    @Provides
    fun viewModelFactory(
        fragment: WalletFutureFragment,
        futureManager: FutureManager,
        customerManager: CustomerManager,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences,
        newCurrencyManager: NewCurrencyManager,
        assetsManager: AssetsManager,
        walletManager: WalletV2Manager,
        futureRepository: FutureRepository,
        newTradeSystemRepository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must be requested only after attachment.
        val application = fragment.requireActivity().application
        return WalletFutureViewModelFactory(application, futureManager, customerManager, publicMarketsManager,
            sharedPreferences, newCurrencyManager, assetsManager, walletManager, futureRepository,
            newTradeSystemRepository)
    }
}
