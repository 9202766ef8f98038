/*
 * Builds the deposit presenter through the controller's getOrCreatePresenter, passing a factory
 * that reads the coin code and the navigation source from the controller's arguments.
 */
package com.obvator.poloniex.main.deposit

import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.g.CurrencyManager

class DepositV2ControllerModule {

    fun createPresenter(
        controller: DepositV2Controller,
        currencyManager: CurrencyManager,
        depositWithdrawalManager: DepositWithdrawalManager
    ): DepositPresenter {
        return controller.getOrCreatePresenter("DepositPresenter") {
            val args = controller.args
            DepositPresenter(
                args.getString("deposit_coin", ""),
                args.getSerializable("from") as Event.Navigation.DepositDetailsModule,
                currencyManager,
                depositWithdrawalManager
            )
        }
    }
}
