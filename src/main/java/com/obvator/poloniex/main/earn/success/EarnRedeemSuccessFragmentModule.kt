/*
 * Supplies Dagger with the ViewModelProvider.Factory for the redeem-success screen, built from the
 * injected fragment's application and three domain services.
 */
package com.obvator.poloniex.main.earn.success

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that EarnRedeemSuccessFragment injects.
 */
@Module
class EarnRedeemSuccessFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: EarnRedeemSuccessFragment,
        repository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        balanceManager: BalanceManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider can only be resolved once the fragment has an activity.
        val application: Application = fragment.requireActivity().application
        return EarnRedemptionSuccessViewModelFactory(application, repository,
            publicMarketsManager, balanceManager)
    }
}
