/*
 * Supplies the transfer-balances presenter to Dagger by passing it through the controller's
 * getOrCreatePresenter under a fixed string key. The presenter is built from the controller's
 * "currency_code" argument and five domain managers.
 */
package com.obvator.poloniex.main.transferbalances

import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.Module
import dagger.Provides

@Module
class TransferBalancesControllerModule {

    /**
     * Dagger calls this for each injection, but the lambda runs only when getOrCreatePresenter
     * builds a new presenter. The cast throws ClassCastException if the returned object is not a
     * TransferBalancesPresenter.
     */
    @Provides
    fun createPresenter(
        controller: TransferBalancesController,
        balanceManager: BalanceManager,
        currencyManager: CurrencyManager,
        customerManager: CustomerManager,
        kuMexManager: KuMexManager,
        remoteConfigManager: RemoteConfigManager
    ): TransferBalancesPresenter = controller.getOrCreatePresenter("TransferBalancesPresenter") {
        TransferBalancesPresenter(
            controller.args.getString("currency_code"),
            balanceManager,
            currencyManager,
            customerManager,
            kuMexManager,
            remoteConfigManager
        )
    } as TransferBalancesPresenter
}
