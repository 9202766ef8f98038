/*
 * Deserializes candlestick messages as WSResponse of CandleStickData, stamps each candle with the
 * interval taken from the channel name, and routes it by symbol.
 */
package com.velrivex.poloniex.websocket.newtradesystem.processor

import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.WSResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Locale

class CandleProcessor : BaseProcessor<CandleStickData>() {

    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(
                    CandleStickData::class.java
                )
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getRawType(): Type {
                return WSResponse::class.java
            }
        }
    }

    override fun transformResponse(result: WSResponse<CandleStickData>): WSResponse<CandleStickData> {
        // For channel "candles_minute_1" this gives "MINUTE_1"; a channel without "candles_" keeps
        // its whole name, uppercased.
        val interval = result.channel.substringAfter("candles_").uppercase(Locale.ROOT)
        // Every item is mutated in place before onMessage filters and emits them.
        result.data?.forEach {
            it.interval = interval
        }
        return result
    }

    /**
     * The cast fails for other item types, and onMessage then ignores the message.
     */
    override fun Any.getItemSymbol(): String {
        return (this as CandleStickData).symbol
    }
}
