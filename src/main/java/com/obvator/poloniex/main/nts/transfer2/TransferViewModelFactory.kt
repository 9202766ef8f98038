/*
 * Creates the transfer screen's view model from a fixed set of injected dependencies, holding them
 * until a ViewModelProvider asks for an instance. It extends AndroidViewModelFactory but overrides
 * create. As a result, every request builds a TransferViewModel from the application and the
 * eleven other dependencies, passed in constructor order.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager

class TransferViewModelFactory(
    val application: Application,
    val balanceRepository: BalanceRepository,
    val ntsRepository: NewTradeSystemRepository,
    val remoteConfigManager: RemoteConfigManager,
    val customerManager: CustomerManager,
    val futureRepository: FutureRepository,
    val crossMarginManager: CrossMarginManager,
    val sharedPrefs: SharedPreferences,
    val ntsCurrencyManager: NTSCurrencyManager,
    val publicMarketsManager: PublicMarketsManager,
    val futureManager: FutureManager,
    val transferEventManager: TransferEventManager
): ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is not consulted, so callers must request TransferViewModel or one of its
     * supertypes. The unchecked cast to T only fails where the result is used as another type. A
     * new view model is built on each call, and ViewModelProvider calls this only when its store
     * has no instance for the key.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransferViewModel(
            application,
            balanceRepository,
            ntsRepository,
            remoteConfigManager,
            customerManager,
            futureRepository,
            crossMarginManager,
            sharedPrefs,
            ntsCurrencyManager,
            publicMarketsManager,
            futureManager,
            transferEventManager
        ) as T
    }
}
