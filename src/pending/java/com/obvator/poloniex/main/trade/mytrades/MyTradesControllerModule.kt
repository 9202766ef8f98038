/*
 * Wires the my-trades presenter: the currency pair comes from the controller's args via
 * provideCurrencyPair, and Dagger hands it with the trade and order managers to providePresenter.
 */
package com.obvator.poloniex.main.trade.mytrades

import android.os.Parcelable
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.order.OrderManager
import com.velrivex.poloniex.domain.trade.TradeManager
import dagger.Module
import dagger.Provides

@Module
class MyTradesControllerModule {

    @Provides
    fun provideCurrencyPair(controller: MyTradesController): CurrencyPair {
        // Requires a CurrencyPair under "currency_pair"; a null or other type makes the non-null
        // cast throw.
        return controller.args.getParcelable<Parcelable>("currency_pair") as CurrencyPair
    }

    @Provides
    fun providePresenter(
            controller: MyTradesController,
            currencyPair: CurrencyPair,
            tradeManager: TradeManager,
            orderManager: OrderManager
    ): MyTradesPresenter = controller.getOrCreatePresenter("MyTradesPresenter") {
        MyTradesPresenter(
                currencyPair,
                tradeManager,
                orderManager
        )
    }

}
