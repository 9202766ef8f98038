/*
 * Dagger module that builds the ViewModelProvider.Factory for WithDrawlInnerTransferFragment. It
 * takes the injected fragment plus seven other dependencies and passes them to
 * WithDrawlInnerTransferViewModelFactory. The factory receives the host activity's Application
 * rather than the fragment itself.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WithDrawlInnerTransferFragment injects.
 */
@Module
class WithDrawlInnerTransferModule {

    /**
     * Each call builds a new factory object, and no scope annotation is applied here.
     */
    @Provides
    fun viewModelFactory(
        fragment: WithDrawlInnerTransferFragment,
        ntsRepository: NewTradeSystemRepository,
        sharedPreferences: SharedPreferences,
        assetsManager: AssetsManager,
        publicMarketsManager: PublicMarketsManager,
        addressManager: WithdrawalAddressManager,
        depositWithdrawalManager: DepositWithdrawalManager,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so this provider has to run while the fragment is attached.
        val application = fragment.requireActivity().application
        return WithDrawlInnerTransferViewModelFactory(
                application,
                ntsRepository,
                sharedPreferences,
                assetsManager,
                publicMarketsManager,
                addressManager,
                depositWithdrawalManager,
                customerManager
            )
    }
}
