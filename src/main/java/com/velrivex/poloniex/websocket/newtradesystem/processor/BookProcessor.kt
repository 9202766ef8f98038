/*
 * Deserializes order book messages as WSResponse of NTSOrderBooks and routes each book to
 * subscribers by its symbol.
 */
package com.velrivex.poloniex.websocket.newtradesystem.processor

import com.velrivex.poloniex.domain.model.NTSOrderBooks
import com.velrivex.poloniex.domain.model.WSResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BookProcessor: BaseProcessor<NTSOrderBooks>()  {

    /**
     * Describes WSResponse<NTSOrderBooks> with no owner type, which Gson needs to build typed
     * items.
     */
    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(
                    NTSOrderBooks::class.java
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
     * A non-NTSOrderBooks item throws ClassCastException, which onMessage's catch turns into a
     * dropped message.
     */
    override fun Any.getItemSymbol(): String {
        return (this as NTSOrderBooks).symbol
    }
}
