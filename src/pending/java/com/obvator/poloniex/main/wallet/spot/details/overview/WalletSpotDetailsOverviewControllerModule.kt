/*
 * Builds the presenter for the wallet spot details overview from the injected managers and shared
 * preferences. It passes a fixed tag string and a factory lambda to the controller's
 * getOrCreatePresenter. The presenter's currency code is read inside that lambda from the
 * controller's args, under the same key WalletSpotDetailsController writes.
 */
package com.obvator.poloniex.main.wallet.spot.details.overview

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.chart.ChartManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.order.OrderManager

class WalletSpotDetailsOverviewControllerModule {

    fun providePresenter(
            controller: WalletSpotDetailsOverviewController,
            balanceManager: BalanceManager,
            sharedPrefs: SharedPreferences,
            conversionRateManager: ConversionRateManager,
            currencyManager: CurrencyManager,
            chartManager: ChartManager,
            depositWithdrawalManager: DepositWithdrawalManager,
            remoteConfigManager: RemoteConfigManager,
            customerManager: CustomerManager,
            orderManager: OrderManager
    ): WalletSpotDetailsOverviewPresenter {
        // The tag must stay the same string on every call for the lookup to match an existing
        // presenter.
        return controller.getOrCreatePresenter("WalletSpotDetailsOverviewPresenter") {
            // When the key is absent the presenter is given an empty currency code instead of
            // null.
            val currencyCode = controller.args.getString("WALLET_SPOT_DETAIL_CURRENCY_CODE") ?: ""
            WalletSpotDetailsOverviewPresenter(
                    currencyCode,
                    balanceManager,
                    sharedPrefs,
                    conversionRateManager,
                    currencyManager,
                    chartManager,
                    depositWithdrawalManager,
                    remoteConfigManager,
                    customerManager,
                    orderManager
            )
        }
    }
}
