/*
 * Builds the withdrawal screen's presenter from the currency code, domain managers and shared
 * preferences, and reads that code from the controller's arguments.
 */
package com.obvator.poloniex.main.nts.withdrawal.detail

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager

class NtsWithdrawalControllerModule {

    fun providePresenter(
        controller: NtsWithdrawalController,
        currencyCode: String,
        depositWithdrawalManager: DepositWithdrawalManager,
        currencyManager: CurrencyManager,
        balanceManager: BalanceManager,
        conversionRateManager: ConversionRateManager,
        customerManager: CustomerManager,
        sharedPreferences: SharedPreferences
    ): NtsWithdrawalPresenter {
        // The lambda only describes how to build the presenter; getOrCreatePresenter, keyed by
        // "WithdrawalPresenter", decides whether it runs.
        return controller.getOrCreatePresenter("WithdrawalPresenter") {
            NtsWithdrawalPresenter(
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

    fun provideCurrencyCode(withdrawalController: NtsWithdrawalController): String {
        // If "currency_code" is absent, getString returns null and the cast to non-null String
        // throws, so the controller must be created with that argument.
        return withdrawalController.args.getString("currency_code") as String
    }
}
