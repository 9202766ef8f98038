/*
 * Builds the TransferBalances2Controller's presenter from the "currency_code" argument, the
 * injected managers and shared preferences.
 */
package com.obvator.poloniex.main.transferbalances2

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.kumex.KuMexManager

class TransferBalances2ControllerModule {

    fun providePresenter(
        controller: TransferBalances2Controller,
        balanceManager: BalanceManager,
        currencyManager: CurrencyManager,
        customerManager: CustomerManager,
        kuMexManager: KuMexManager,
        remoteConfigManager: RemoteConfigManager,
        sharedPreferences: SharedPreferences
    ): TransferBalances2Presenter {
        // The factory lambda is passed to getOrCreatePresenter under the
        // "TransferBalances2Presenter" key, and it reads the arguments only when it runs.
        return controller.getOrCreatePresenter("TransferBalances2Presenter") {
            // The arguments are positional, so their order must match the presenter's constructor.
            // getString gives null when "currency_code" is absent.
            TransferBalances2Presenter(
                controller.args.getString("currency_code"),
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
