/*
 * Creates SpotEarnWalletViewModel from the Application, the domain managers, the preferences and
 * the fiat currency given at construction. Every view model this factory creates shares the same
 * instances and the same currency string.
 */
package com.belbetor.spotearn.wallet

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.wallet.WalletManager

class SpotEarnWalletViewModelFactory(
    val application: Application,
    val spotEarnManager: SpotEarnManager,
    val ntsRepository: NewTradeSystemRepository,
    val walletManager: WalletManager,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    val fiatCurrency: String,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is not consulted, so every request yields a SpotEarnWalletViewModel; the cast to
     * T is unchecked, and a mismatch shows up only where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SpotEarnWalletViewModel(
            application,
            spotEarnManager,
            ntsRepository,
            walletManager,
            publicMarketsManager,
            sharedPreferences,
            fiatCurrency
        ) as T
    }
}
