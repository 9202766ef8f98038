/*
 * Dagger module that provides the presenter for FuturesDetailController. Through the controller's
 * retainPresenter under the key "FuturesDetailPresenter", the factory lambda passes the injected
 * balance, currency, conversion rate, shared preferences and KuMex dependencies to the presenter.
 * The arguments are positional, so their order must match the presenter's constructor.
 */
package com.obvator.poloniex.main.futures.detail

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.kumex.KuMexManager
import dagger.Module
import dagger.Provides

@Module
class FuturesDetailControllerModule {

    @Provides
    fun presenter(
        controller: FuturesDetailController,
        balanceManager: BalanceManager,
        currencyManager: CurrencyManager,
        conversionRateManager: ConversionRateManager,
        sharedPreferences: SharedPreferences,
        kuMexManager: KuMexManager,
    ): FuturesDetailPresenter = controller.retainPresenter(
        "FuturesDetailPresenter",
    ) {
        FuturesDetailPresenter(
            balanceManager,
            currencyManager,
            conversionRateManager,
            sharedPreferences,
            kuMexManager,
        )
    }
}
