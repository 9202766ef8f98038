/*
 * Builds the deposit currency screen's view model from an application, a trade-system repository,
 * a public-markets manager and shared preferences kept as constructor properties.
 */
package com.obvator.poloniex.main.deposit2.currency

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager

@Suppress("UNCHECKED_CAST")
class DepositAddressBookNewViewModelFactory(
        val application: Application,
        val newTradeSystemRepository: NewTradeSystemRepository,
        val publicMarketsManager: PublicMarketsManager,
        val sharedPreferences: SharedPreferences)
    : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Ignores modelClass and always returns a new DepositCurrencyNewViewModel; the cast to T is
     * unchecked, so asking for another class fails only where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DepositCurrencyNewViewModel(application, newTradeSystemRepository, publicMarketsManager, sharedPreferences) as T
    }
}
