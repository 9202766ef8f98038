/*
 * A Dagger module that provides the ViewModelProvider.Factory for the share-withdrawal screen. It
 * passes the injected dependencies through and takes the Application from the fragment's activity.
 */
package com.obvator.poloniex.main.withdrawal2.share

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

@Module
class ShareWithdrawlInfoModule {

    /**
     * requireActivity throws if the fragment has no activity yet, so this provider must run after
     * the fragment is attached.
     */
    @Provides
    fun viewModelFactory(
        fragment: ShareWithdrawalInfoFragment,
        ntsRepository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences,
        currencyManager: NewCurrencyManager
    ): ViewModelProvider.Factory {
        return ShareWithdrawalInfoViewModelFactory(
            fragment.requireActivity().application,
            ntsRepository,
            publicMarketsManager,
            sharedPreferences,
            currencyManager
        )
    }

}
