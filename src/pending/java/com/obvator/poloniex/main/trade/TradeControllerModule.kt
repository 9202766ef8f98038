/*
 * Provides the trade screen's presenter, built from the currency pair stored in the controller's
 * args plus the currency and remote-config managers; Dagger feeds provideCurrencyPair's result
 * into providePresenter.
 */
package com.obvator.poloniex.main.trade

import android.os.Parcelable
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.Module
import dagger.Provides

@Module
class TradeControllerModule {

    @Provides
    fun provideCurrencyPair(controller: TradeController): CurrencyPair {
        // The args must hold a CurrencyPair under "currency_pair"; a missing entry or a different
        // Parcelable type makes this cast throw.
        return controller.args.getParcelable<Parcelable>("currency_pair") as CurrencyPair
    }

    @Provides
    fun providePresenter(
            controller: TradeController,
            currencyManager: CurrencyManager,
            remoteConfigManager: RemoteConfigManager,
            currencyPair: CurrencyPair
    ): TradeControllerPresenter = controller.getOrCreatePresenter("TradePresenter") {
        TradeControllerPresenter(
                currencyPair,
                currencyManager,
                remoteConfigManager
        )
    }

}
