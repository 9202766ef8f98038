/*
 * Dagger module that supplies the asset details screen's presenter by handing the controller a
 * factory lambda. The lambda reads the currency code from the controller's arguments and passes it
 * to the presenter constructor, together with the injected managers and shared preferences, under
 * the key "AssetDetailsPresenter".
 */
package com.obvator.poloniex.main.assets

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.b0.RemoteConfigManager
import com.velrivex.poloniex.domain.c.BalanceManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.conversionrate.ConversionRateManager
import com.velrivex.poloniex.domain.g.CurrencyManager
import com.velrivex.poloniex.domain.h.CustomerManager
import com.velrivex.poloniex.domain.n.KuMexManager
import dagger.Module
import dagger.Provides

@Module
class AssetDetailsModule {
    @Provides
    fun createPresenter(
        controller: AssetDetailsController,
        customerManager: CustomerManager,
        balanceManager: BalanceManager,
        conversionRateManager: ConversionRateManager,
        currencyManager: CurrencyManager,
        depositWithdrawalManager: DepositWithdrawalManager,
        remoteConfigManager: RemoteConfigManager,
        kuMexManager: KuMexManager,
        sharedPrefs: SharedPreferences
    ): AssetDetailsPresenter {
        // The factory runs only when getOrCreatePresenter calls it, so the arguments are read at
        // that point; if "asset_detail_currency_code" is absent, the !! throws.
        return controller.getOrCreatePresenter("AssetDetailsPresenter") {
            val args = controller.args
            AssetDetailsPresenter(
                args.getString("asset_detail_currency_code")!!,
                customerManager,
                balanceManager,
                conversionRateManager,
                currencyManager,
                depositWithdrawalManager,
                remoteConfigManager,
                kuMexManager,
                sharedPrefs
            )
        }
    }
}
