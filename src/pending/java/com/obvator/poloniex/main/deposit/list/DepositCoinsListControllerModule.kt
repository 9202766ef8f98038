/*
 * Supplies the DepositCoinsListPresenter for a DepositCoinsListController through the controller's
 * getOrCreatePresenter, giving the builder the currency and remote-config managers.
 */
package com.obvator.poloniex.main.deposit.list

import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager

class DepositCoinsListControllerModule {

    fun provideDepositCoinsListPresenter(
        controller: DepositCoinsListController,
        currencyManager: CurrencyManager,
        remoteConfigManager: RemoteConfigManager
    ): DepositCoinsListPresenter {
        return controller.getOrCreatePresenter("DepositCoinsListPresenter") {
            // The "currency_code" argument is passed as read, so it is null when the key is
            // absent.
            DepositCoinsListPresenter(currencyManager, remoteConfigManager, controller.args.getString("currency_code"))
        } as DepositCoinsListPresenter
    }
}
