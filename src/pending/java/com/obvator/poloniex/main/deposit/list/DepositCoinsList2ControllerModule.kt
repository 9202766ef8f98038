/*
 * Dagger module that provides the deposit coin list presenter. The presenter is requested from the
 * controller's retainPresenter under the fixed key "DepositCoinsList2Presenter", and the lambda
 * builds it from the injected managers and shared preferences.
 */
package com.obvator.poloniex.main.deposit.list

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.Module
import dagger.Provides

@Module
class DepositCoinsList2ControllerModule {

    @Provides
    fun presenter(
        controller: DepositCoinsList2Controller,
        currencyManager: CurrencyManager,
        remoteConfigManager: RemoteConfigManager,
        sharedPreferences: SharedPreferences,
    ): DepositCoinsList2Presenter = controller.retainPresenter(
        "DepositCoinsList2Presenter",
    ) {
        // The factory passes the currency code read from the controller's arguments under
        // "currency_code" as the fourth constructor argument, at the time it runs.
        DepositCoinsList2Presenter(
            currencyManager,
            remoteConfigManager,
            sharedPreferences,
            controller.args.getString("currency_code"),
        )
    }
}
