/*
 * Builds the inner transfer view model with its eight dependencies, which the factory holds and
 * passes in order to the constructor. It extends AndroidViewModelFactory with the same
 * application, but overrides create so that modelClass is not consulted: every request returns a
 * new WithDrawlInnerTransferViewModel, cast unchecked to the requested type.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

class WithDrawlInnerTransferViewModelFactory(
    val application: Application,
    val ntsRepository: NewTradeSystemRepository,
    val sharedPreferences: SharedPreferences,
    val assetsManager: AssetsManager,
    val publicMarketsManager: PublicMarketsManager,
    val addressManager: WithdrawalAddressManager,
    val depositWithdrawalManager: DepositWithdrawalManager,
    val customerManager: CustomerManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * Whether an instance is reused is up to the ViewModelProvider that calls this; create itself
     * builds a new one each time.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WithDrawlInnerTransferViewModel(
            application,
            ntsRepository,
            sharedPreferences,
            assetsManager,
            publicMarketsManager,
            addressManager,
            depositWithdrawalManager,
            customerManager
        ) as T
    }
}
