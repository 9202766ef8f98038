/*
 * Dagger module that builds TransferViewModelFactory from the fragment plus repositories and
 * managers taken from the graph. Dagger supplies every parameter of viewModelFactory by type, so
 * each type needs a binding in the component that installs this module.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager
import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that TransferFragment injects.
 */
@Module
class TransferFragmentModule {

    /**
     * Uses the Application of the fragment's host activity; requireActivity throws when the
     * fragment is not attached, so this provider can only be resolved while it is. The arguments
     * are passed positionally and must stay in the factory constructor's parameter order.
     */
    @Provides
    fun viewModelFactory(
        fragment: TransferFragment,
        balanceRepository: BalanceRepository,
        ntsRepository: NewTradeSystemRepository,
        remoteConfigManager: RemoteConfigManager,
        customerManager: CustomerManager,
        futureRepository: FutureRepository,
        crossMarginManager: CrossMarginManager,
        sharedPrefs: SharedPreferences,
        ntsCurrencyManager: NTSCurrencyManager,
        publicMarketsManager: PublicMarketsManager,
        futureManager: FutureManager,
        transferEventManager: TransferEventManager
    ): ViewModelProvider.Factory =
        TransferViewModelFactory(fragment.requireActivity().application, balanceRepository, ntsRepository, remoteConfigManager, customerManager, futureRepository, crossMarginManager, sharedPrefs, ntsCurrencyManager, publicMarketsManager, futureManager, transferEventManager)
}
