/*
 * Tells Dagger how to supply the ViewModelProvider.Factory for EarnSubscribeSuccessFragment by
 * wrapping the fragment's Application and three domain dependencies in an
 * EarnSubscribeSuccessViewModelFactory.
 */
package com.obvator.poloniex.main.earn.success

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

@Module
class EarnSubscribeSuccessFragmentModule {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so this can
     * only run once the fragment is attached.
     */
    @Provides
    fun viewModelFactory(
        fragment: EarnSubscribeSuccessFragment,
        repository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        balanceManager: BalanceManager,
    ): ViewModelProvider.Factory = EarnSubscribeSuccessViewModelFactory(
        fragment.requireActivity().application, repository, publicMarketsManager, balanceManager
    )

}
