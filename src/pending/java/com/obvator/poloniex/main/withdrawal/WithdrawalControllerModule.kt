/*
 * Dagger module that builds the withdrawal screen's presenter from the controller's arguments and
 * the domain managers. provideWithdrawalCoin reads the coin from the controller's args, and Dagger
 * passes that String into providePresenter. The presenter is obtained through retainedViewModel
 * under a fixed key, and the lambda builds it from the coin, the managers and SharedPreferences.
 */
package com.obvator.poloniex.main.withdrawal

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import dagger.Module
import dagger.Provides

@Module
class WithdrawalControllerModule {

    @Provides
    fun provideWithdrawalCoin(withdrawalController: WithdrawalController): String {
        // The args must hold a string under "withdrawal_coin"; if the key is absent, getString
        // returns null and the cast to non-null String throws.
        return withdrawalController.args.getString("withdrawal_coin") as String
    }

    @Provides
    fun providePresenter(
            controller: WithdrawalController,
            withdrawalCoin: String,
            depositWithdrawalManager: DepositWithdrawalManager,
            currencyManager: CurrencyManager,
            balanceManager: BalanceManager,
            conversionRateManager: ConversionRateManager,
            customerManager: CustomerManager,
            sharedPreferences: SharedPreferences
    ): WithdrawalPresenter {
        // The fixed key "WithdrawalPresenter" ties this presenter to the controller's
        // retainedViewModel storage, and the lambda is the factory handed to it.
        return controller.retainedViewModel("WithdrawalPresenter") {
            WithdrawalPresenter(
                    withdrawalCoin,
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
