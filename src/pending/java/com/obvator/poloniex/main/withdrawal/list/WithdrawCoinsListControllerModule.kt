/*
 * Builds the WithdrawCoinsListPresenter for a WithdrawCoinsListController by calling the
 * controller's getOrCreatePresenter with a fixed key and a factory lambda that passes in the
 * currency and balance managers.
 */
package com.obvator.poloniex.main.withdrawal.list

import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.CurrencyManager

class WithdrawCoinsListControllerModule {

    fun createPresenter(
            controller: WithdrawCoinsListController,
            currencyManager: CurrencyManager,
            balanceManager: BalanceManager
    ): WithdrawCoinsListPresenter {
        return controller.getOrCreatePresenter("WithdrawCoinsListPresenter") {
            WithdrawCoinsListPresenter(currencyManager, balanceManager)
        }
    }

}
