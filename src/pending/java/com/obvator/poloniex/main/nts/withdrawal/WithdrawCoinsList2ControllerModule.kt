/*
 * Dagger module that supplies WithdrawCoinsList2Presenter to NtsWithdrawCoinsListController. It
 * builds the presenter from the currency, balance and conversion rate managers and the shared
 * preferences.
 */
package com.obvator.poloniex.main.nts.withdrawal

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import dagger.Module
import dagger.Provides

@Module
class WithdrawCoinsList2ControllerModule {

    // Reuses the presenter kept by the controller under this key, creating it on first use
    @Provides
    fun presenter(
        controller: NtsWithdrawCoinsListController,
        currencyManager: CurrencyManager,
        balanceManager: BalanceManager,
        sharedPreferences: SharedPreferences,
        conversionRateManager: ConversionRateManager
    ): WithdrawCoinsList2Presenter {
        // The key string must stay the same across injections for the stored presenter to be found
        // again.
        return controller.getOrCreate("WithdrawCoinsList2Presenter") {
            WithdrawCoinsList2Presenter(
                currencyManager,
                balanceManager,
                sharedPreferences,
                conversionRateManager
            )
        }
    }

}
