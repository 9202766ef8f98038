/*
 * Builds a TransferBalances2Presenter by giving the controller's getOrCreatePresenter the key
 * "TransferBalances2Presenter" and a lambda. The lambda reads the currency code from the
 * controller's arguments and passes it, with the balance, currency, customer, KuMex, remote-config
 * and preference dependencies, to the constructor.
 */
package com.obvator.poloniex.main.nts.transfer

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.config.RemoteConfigManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager

class TransferBalances2ControllerModule {

    fun createTransferBalances2Presenter(
        controller: NtsTransferBalancesController,
        balanceManager: BalanceManager,
        currencyManager: CurrencyManager,
        customerManager: CustomerManager,
        kuMexManager: KuMexManager,
        remoteConfigManager: RemoteConfigManager,
        sharedPreferences: SharedPreferences
    ): TransferBalances2Presenter {

        return controller.getOrCreatePresenter("TransferBalances2Presenter") {
            // The arguments are read inside the lambda, so they are read only when the lambda
            // runs; the value from getString is passed to the presenter unchecked, even if it is
            // null.
            val currencyCode = controller.getArgs().getString("currency_code")
            TransferBalances2Presenter(
                currencyCode,
                balanceManager,
                currencyManager,
                customerManager,
                kuMexManager,
                remoteConfigManager,
                sharedPreferences
            )
        }
    }

}
