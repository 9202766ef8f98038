/*
 * Handles ticker messages by parsing them as WSResponse of SymbolTicker and letting BaseProcessor
 * deliver each ticker to subscriptions listing its symbol.
 */
package com.velrivex.poloniex.websocket.newtradesystem.processor

import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.WSResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TickerProcessor : BaseProcessor<SymbolTicker>() {

    /**
     * Builds the generic WSResponse<SymbolTicker> type by hand, with no owner.
     */
    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(
                    SymbolTicker::class.java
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
     * An item of another class throws here, so onMessage drops the whole message.
     */
    override fun Any.getItemSymbol(): String {
        return (this as SymbolTicker).symbol
    }
}
