/*
 * Supplies WSResponse<FutureWsTradeBean> as the runtime type for future trade messages and keys
 * each trade by its s field.
 */
package com.velrivex.poloniex.websocket.future.processor

import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.WSResponse
import com.velrivex.poloniex.websocket.newtradesystem.processor.BaseProcessor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FutureTradeProcessor : BaseProcessor<FutureWsTradeBean>() {
    /**
     * Erasure hides the type argument at runtime, so it is spelled out: raw WSResponse, argument
     * FutureWsTradeBean, null owner.
     */
    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(FutureWsTradeBean::class.java)
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getRawType(): Type {
                return WSResponse::class.java
            }
        }
    }

    override fun Any.getItemSymbol(): String {
        // A null s becomes "", so the method never returns null.
        return (this as FutureWsTradeBean).s ?: ""
    }

}
