/*
 * Builds a NewAddressVM for ViewModelProvider from the application and four managers given at
 * construction. create ignores the requested class and always returns that view model, so asking
 * for any other type yields an object that fails only where the caller uses it as that type.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

class NewAddressVMFactory(
    private val application: Application,
    private val currencyManager: NewCurrencyManager,
    private val publicMarketsManager: PublicMarketsManager,
    private val ntsRepository: NewTradeSystemRepository,
    private val addressManager: WithdrawalAddressManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call makes a fresh instance; ViewModelProvider keeps the result per owner's store,
        // so this usually runs once per screen.
        return NewAddressVM(
            application,
            currencyManager,
            publicMarketsManager,
            ntsRepository,
            addressManager,
        ) as T
    }
}
