/*
 * Dagger module that builds the WithdrawalViewModelFactory, passing it the application of the
 * fragment's host activity along with the repository, preferences and manager instances Dagger
 * injects.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WithdrawalFragment injects.
 */
@Module
class WithdrawalModule {

    /**
     * Unscoped, so Dagger calls this for every injection and creates a new factory each time. The
     * parameters named with Provider are plain instances, not Dagger Provider wrappers. They go to
     * the factory positionally, so the argument order has to match its constructor.
     * requireActivity throws if the fragment is not attached to an activity when this runs.
     */
    @Provides
    fun viewModelFactory(
        fragment: WithdrawalFragment,
        ntsRepository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences,
        addressManager: WithdrawalAddressManager,
        customerManager: CustomerManager,
        crossMarginManager: CrossMarginManager,
        ntsCurrencyManagerProvider: NTSCurrencyManager,
        remoteConfigManagerProvider: RemoteConfigManager,
        depositWithdrawalManagerProvider: DepositWithdrawalManager,
        assetsManagerProvider: AssetsManager,
        currencyManagerProvider: NewCurrencyManager
    ): ViewModelProvider.Factory =
        WithdrawalViewModelFactory( fragment.requireActivity().application, ntsRepository, publicMarketsManager, sharedPreferences, addressManager, customerManager, crossMarginManager, ntsCurrencyManagerProvider, remoteConfigManagerProvider, depositWithdrawalManagerProvider, assetsManagerProvider, currencyManagerProvider, )
}
