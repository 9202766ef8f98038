/*
 * Builds the ViewModelProvider.Factory for the withdrawal screen. It takes the Application from
 * the fragment's host activity and passes it, with the eight injected repositories and managers,
 * straight into WithdrawalHtxViewModelFactory.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WithdrawalHtxFragment injects.
 */
@Module
class WithdrawalHtxModule {

    @Provides
    fun viewModelFactory(
        fragment: WithdrawalHtxFragment,
        ntsRepository: NewTradeSystemRepository,
        sharedPreferences: SharedPreferences,
        assetsManager: AssetsManager,
        publicMarketsManager: PublicMarketsManager,
        addressManager: WithdrawalAddressManager,
        depositWithdrawalManager: DepositWithdrawalManager,
        customerManager: CustomerManager,
        securityCenterManager: SecurityCenterManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider may only run once the fragment has an activity.
        val application: Application = fragment.requireActivity().application
        // Each call builds a new factory; nothing is cached here.
        return WithdrawalHtxViewModelFactory(application, ntsRepository, sharedPreferences, assetsManager, publicMarketsManager, addressManager, depositWithdrawalManager, customerManager, securityCenterManager)
    }
}
