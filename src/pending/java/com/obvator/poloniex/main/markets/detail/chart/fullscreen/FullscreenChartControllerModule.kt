/*
 * Provides the fullscreen chart presenter for Dagger, building it from injected managers,
 * SharedPreferences and a currency pair taken from the controller's argument bundle.
 */
package com.obvator.poloniex.main.markets.detail.chart.fullscreen

import android.content.SharedPreferences
import android.os.Parcelable
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.proxy.ProxyManager
import dagger.Module
import dagger.Provides

@Module
class FullscreenChartControllerModule {

    @Provides
    fun providePresenter(controller: FullscreenChartController,
                         currencyManager: CurrencyManager,
                         proxyManager: ProxyManager,
                         currencyPair: CurrencyPair,
                         sharedPreferences: SharedPreferences): FullscreenChartPresenter {
        return controller.getPresenter("FullscreenChartPresenter") {
            FullscreenChartPresenter(currencyManager, proxyManager, currencyPair, sharedPreferences)
        }
    }

    @Provides
    fun provideCurrencyPair(controller: FullscreenChartController): CurrencyPair {
        // The pair is read as a plain Parcelable and then cast to the non-null CurrencyPair type,
        // so a missing or differently typed entry throws here instead of reaching the presenter.
        return controller.args.getParcelable<Parcelable>("currency_pair") as CurrencyPair
    }

}
