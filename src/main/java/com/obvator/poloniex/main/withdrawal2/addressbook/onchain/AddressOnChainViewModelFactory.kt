/*
 * Builds AddressOnChainViewModel instances for the on-chain address book, passing each one the
 * application plus the repository and three managers this factory holds.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

class AddressOnChainViewModelFactory(
    private val application: Application,
    private val ntsRepository: NewTradeSystemRepository,
    private val currencyManager: NewCurrencyManager,
    private val addressManager: WithdrawalAddressManager,
    private val customerManager: CustomerManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is never checked: every call builds a fresh AddressOnChainViewModel and casts it
     * to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AddressOnChainViewModel(application, ntsRepository, currencyManager, addressManager, customerManager) as T
}
