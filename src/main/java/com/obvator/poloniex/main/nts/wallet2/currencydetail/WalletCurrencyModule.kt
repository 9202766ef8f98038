/*
 * Dagger module that supplies a ViewModelProvider.Factory built from the injected fragment's
 * application and seven domain dependencies, so the detail view model receives them through that
 * factory.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WalletCurrencyDetailFragment injects.
 */
@Module
class WalletCurrencyModule {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this may
     * only run after attach; with no scope annotation here, each request builds a new factory.
     */
    @Provides
    fun viewModelFactory(
        fragment: WalletCurrencyDetailFragment,
        balanceManager: BalanceManager,
        newTradeSystemRepository: NewTradeSystemRepository,
        sharedPreferences: SharedPreferences,
        publicMarketsManager: PublicMarketsManager,
        wsRepository: NewTradeSystemWebSocketRepository,
        newCurrencyManager: NewCurrencyManager,
        assetsManager: AssetsManager
    ): ViewModelProvider.Factory =
        WalletCurrencyDetailViewModelFactory( application = fragment.requireActivity().application, balanceManager = balanceManager, newTradeSystemRepository = newTradeSystemRepository, sharedPreferences = sharedPreferences, publicMarketsManager = publicMarketsManager, wsRepository = wsRepository, newCurrencyManager = newCurrencyManager, assetsManager = assetsManager )
}
