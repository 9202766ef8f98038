/*
 * Builds ShareWithdrawalInfoViewModel from the application, repository, markets manager,
 * preferences and currency manager that are passed into its constructor. It returns this ViewModel
 * whatever class is requested.
 */
package com.obvator.poloniex.main.withdrawal2.share

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager

class ShareWithdrawalInfoViewModelFactory(
    private val application: Application,
    private val ntsRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
    private val currencyManager: NewCurrencyManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored. The unchecked cast does not fail here, so a caller asking for another
     * type only fails later, where it uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ShareWithdrawalInfoViewModel(
            application,
            ntsRepository,
            publicMarketsManager,
            sharedPreferences,
            currencyManager
        ) as T
    }
}
