/*
 * Builds a WithdrawalHtxViewModel from the application and the managers and repository given to
 * the constructor. Whatever class the provider requests, create ignores modelClass and returns
 * that one view model, passing each dependency through in constructor order.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

/**
 * The suppression covers the cast of the built view model to the requested type T, which the
 * compiler cannot check.
 */
@Suppress("UNCHECKED_CAST")
class WithdrawalHtxViewModelFactory(
    val application: Application,
    val ntsRepository: NewTradeSystemRepository,
    val sharedPreferences: SharedPreferences,
    val assetsManager: AssetsManager,
    val publicMarketsManager: PublicMarketsManager,
    val addressManager: WithdrawalAddressManager,
    val depositWithdrawalManager: DepositWithdrawalManager,
    val customerManager: CustomerManager,
    val securityCenterManager: SecurityCenterManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new instance is built on every call, so repeated requests never share one view model
        // through this factory.
        return WithdrawalHtxViewModel(
            application,
            ntsRepository,
            sharedPreferences,
            assetsManager,
            publicMarketsManager,
            addressManager,
            depositWithdrawalManager,
            customerManager,
            securityCenterManager,
        ) as T
    }
}
