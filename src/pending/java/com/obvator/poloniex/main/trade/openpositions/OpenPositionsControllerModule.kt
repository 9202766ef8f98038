/*
 * Supplies the open-positions presenter and the currency pair it is built for. The pair is read
 * from the controller's argument bundle and then passed into providePresenter along with the
 * remote-config and margin managers.
 */
package com.obvator.poloniex.main.trade.openpositions

import android.os.Parcelable
import com.velrivex.poloniex.domain.margin.MarginManager
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager

class OpenPositionsControllerModule {

    fun providePresenter(
            controller: OpenPositionsController,
            currencyPair: CurrencyPair,
            remoteConfigManager: RemoteConfigManager,
            marginManager: MarginManager
    ): OpenPositionsPresenter {
        // The presenter is requested under a fixed key, and the lambda builds it from the injected
        // pair and managers.
        return controller.getOrCreatePresenter("OpenPositionsPresenter") {
            OpenPositionsPresenter(currencyPair, remoteConfigManager, marginManager)
        }
    }

    fun provideCurrencyPair(controller: OpenPositionsController): CurrencyPair {
        // The stored value is cast to a non-null CurrencyPair, so a missing or differently typed
        // "currency_pair" argument throws here.
        return controller.args.getParcelable<Parcelable>("currency_pair") as CurrencyPair
    }

}
