/*
 * Handles recent trade messages by parsing them as WSResponse of NTSRecentTrade and delivering
 * each trade to subscriptions that list its symbol.
 */
package com.velrivex.poloniex.websocket.newtradesystem.processor

import com.velrivex.poloniex.domain.model.NTSRecentTrade
import com.velrivex.poloniex.domain.model.WSResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TradeProcessor : BaseProcessor<NTSRecentTrade>() {

    /**
     * Reports WSResponse<NTSRecentTrade> as the type Gson must parse.
     */
    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(
                    NTSRecentTrade::class.java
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

    /**
     * A wrong item class throws here, and onMessage's catch drops the message.
     */
    override fun Any.getItemSymbol(): String {
        return (this as NTSRecentTrade).symbol
    }
}
