/*
 * Supplies the ViewModelProvider.Factory for the earn wallet screen through Dagger. It builds a
 * WalletEarnNewViewModelFactory from the injected fragment's application and five injected
 * dependencies.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WalletEarnFragment injects.
 */
@Module
class WalletEarnModule {

    @Provides
    fun viewModelFactory(
        fragment: WalletEarnFragment,
        assetsManager: AssetsManager,
        walletManager: WalletV2Manager,
        sharedPreferences: SharedPreferences,
        publicMarketsManager: PublicMarketsManager,
        newTradeSystemRepository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // provider must run after attachment; the application comes from the host activity.
        val application = fragment.requireActivity().application
        return WalletEarnNewViewModelFactory(application, assetsManager,
            walletManager, sharedPreferences, publicMarketsManager, newTradeSystemRepository)
    }
}
