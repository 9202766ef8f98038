/*
 * Builds WalletContainerViewModel from the application and both managers.
 */
package com.obvator.poloniex.main.nts.wallet2

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager

class WalletContainerViewModelFactory(
    val application: Application,
    val walletManager: WalletV2Manager,
    val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is not checked, so every request gets a WalletContainerViewModel. Callers must
     * ask only for that class, or the unchecked cast fails where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return WalletContainerViewModel(
            application,
            walletManager,
            customerManager
        ) as T
    }

}
