/*
 * Builds the wallet currency detail view model for Android's ViewModelProvider, passing on the
 * application and the seven domain dependencies this factory was constructed with.
 * WalletCurrencyModule creates the factory, and each create call builds a new view model from the
 * same held instances.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository

/**
 * Extends AndroidViewModelFactory only to satisfy its application constructor; create is fully
 * overridden.
 */
class WalletCurrencyDetailViewModelFactory(
    private val application: Application,
    private val balanceManager: BalanceManager,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val sharedPreferences: SharedPreferences,
    private val publicMarketsManager: PublicMarketsManager,
    private val wsRepository: NewTradeSystemWebSocketRepository,
    private val newCurrencyManager: NewCurrencyManager,
    private val assetsManager: AssetsManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is never consulted, so callers must request WalletCurrencyDetailViewModel; the
     * unchecked cast only lets the result pass as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = WalletCurrencyDetailViewModel(
            application = application,
            balanceManager = balanceManager,
            newTradeSystemRepository = newTradeSystemRepository,
            sharedPreferences = sharedPreferences,
            publicMarketsManager = publicMarketsManager,
            wsRepository = wsRepository,
            newCurrencyManager = newCurrencyManager,
            assetsManager = assetsManager
        )
        return viewModel as T
    }

}
