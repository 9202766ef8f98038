/*
 * Builds the overview presenter through the controller's getOrCreatePresenter, under a fixed
 * string key. The lambda reads the currency code from the controller's args. It then passes that
 * code, followed by the eleven injected dependencies in constructor order, to
 * WalletSpotDetailsOverviewPresenter.
 */
package com.obvator.poloniex.main.nts.wallet.spot.details.overview

import android.content.SharedPreferences
import com.velrivex.poloniex.data.local.preferences.PreferenceStore
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.currency.nts.NtsCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.websocket.NtsWsRepository
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.repository.NtsRepository

class WalletSpotDetailsOverviewControllerModule {

    fun providePresenter(
            controller: WalletSpotDetailsOverviewController,
            balanceManager: BalanceManager,
            sharedPrefs: SharedPreferences,
            conversionRateManager: ConversionRateManager,
            ntsCurrencyManager: NtsCurrencyManager,
            currencyManager: CurrencyManager,
            remoteConfigManager: RemoteConfigManager,
            customerManager: CustomerManager,
            repository: NtsRepository,
            wsRepository: NtsWsRepository,
            navigationManager: NavigationManager,
            preferenceStore: PreferenceStore
    ): WalletSpotDetailsOverviewPresenter = controller.getOrCreatePresenter("WalletSpotDetailsOverviewPresenter") {
        // This key is a literal that must match the one WalletSpotDetailsController writes. A
        // missing entry yields null here, which becomes an empty currency code below.
        val currencyCode = controller.args.getString("WALLET_SPOT_DETAIL_CURRENCY_CODE")

        WalletSpotDetailsOverviewPresenter(
                currencyCode.orEmpty(), balanceManager, sharedPrefs, conversionRateManager, ntsCurrencyManager,
                currencyManager, remoteConfigManager, customerManager, repository, wsRepository, navigationManager,
                preferenceStore
        )
    }
}
