/*
 * Builds the WithdrawCoinsList2Model that serves as the presenter of WithdrawCoinsList2Controller.
 * It calls the controller's getOrCreatePresenter with the key "WithdrawCoinsList2Presenter" and a
 * lambda that constructs the model. The lambda passes in the currency, balance and conversion-rate
 * managers together with shared preferences.
 */
package com.obvator.poloniex.main.withdrawal.list2

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager

class WithdrawCoinsList2ControllerModule {

    fun createPresenter(
            controller: WithdrawCoinsList2Controller,
            currencyManager: CurrencyManager,
            balanceManager: BalanceManager,
            sharedPreferences: SharedPreferences,
            conversionRateManager: ConversionRateManager
    ): WithdrawCoinsList2Model {
        return controller.getOrCreatePresenter("WithdrawCoinsList2Presenter") {
            WithdrawCoinsList2Model(
                    currencyManager,
                    balanceManager,
                    sharedPreferences,
                    conversionRateManager
            )
        }
    }

}
