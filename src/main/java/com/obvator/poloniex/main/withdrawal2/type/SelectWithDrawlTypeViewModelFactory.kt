/*
 * Gives the ViewModelProvider a selection view model wired to the application, the withdrawal
 * address manager and the currency manager passed in here.
 */
package com.obvator.poloniex.main.withdrawal2.type

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

class SelectWithDrawlTypeViewModelFactory(
    private val application: Application,
    private val addressManager: WithdrawalAddressManager,
    private val newCurrencyManager: NewCurrencyManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is not consulted: every request builds a new SelectWithDrawlTypeViewModel and
     * casts it to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelectWithDrawlTypeViewModel(
            application,
            addressManager,
            newCurrencyManager
        ) as T
    }
}
