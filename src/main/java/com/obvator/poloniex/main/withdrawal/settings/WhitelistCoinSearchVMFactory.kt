/*
 * Builds WhitelistCoinSearchVM with the given application and currency manager.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager

/**
 * Custom ViewModel Factory that allows injecting a parameter into a ViewModel
 */
class WhitelistCoinSearchVMFactory(
    private val application: Application,
    private val currencyManager: NewCurrencyManager

) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is ignored: every request returns a WhitelistCoinSearchVM, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WhitelistCoinSearchVM(application, currencyManager) as T
    }
}
