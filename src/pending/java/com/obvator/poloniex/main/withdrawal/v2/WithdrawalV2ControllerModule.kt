/*
 * Supplies the Dagger bindings for the second withdrawal controller: the currency code read from
 * its arguments, and a WithdrawalPresenter. The presenter is built from that code plus the
 * injected managers and preferences, and is obtained through the controller under the key
 * "WithdrawalPresenter".
 */
package com.obvator.poloniex.main.withdrawal.v2

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.obvator.poloniex.main.withdrawal.WithdrawalPresenter
import dagger.Module
import dagger.Provides

@Module
class WithdrawalV2ControllerModule {

    @Provides
    fun getCurrencyCode(withdrawalController: WithdrawalV2Controller): String {
        return withdrawalController.args.getString("currency_code") as String
    }

    @Provides
    fun createPresenter(
        controller: WithdrawalV2Controller,
        currencyCode: String,
        depositWithdrawalManager: DepositWithdrawalManager,
        currencyManager: CurrencyManager,
        balanceManager: BalanceManager,
        conversionRateManager: ConversionRateManager,
        customerManager: CustomerManager,
        sharedPreferences: SharedPreferences
    ): WithdrawalPresenter {
        return controller.providePresenter("WithdrawalPresenter") {
            WithdrawalPresenter(
                currencyCode,
                depositWithdrawalManager,
                currencyManager,
                balanceManager,
                conversionRateManager,
                customerManager,
                sharedPreferences
            )
        }
    }
}
