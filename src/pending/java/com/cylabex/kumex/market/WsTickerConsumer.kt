/*
 * Converts each WebSocket ticker into the activity's ticker via convert and pushes the result.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.entity.KuMexWsTicker
import io.reactivex.functions.Consumer

internal class WsTickerConsumer(private val owner: KuMexMarketActivity) : Consumer<KuMexWsTicker> {
    override fun accept(ticker: KuMexWsTicker) {
        owner.pushTicker(owner.ticker.convert(ticker))
    }
}
