/*
 * Supplies the base processor with the type WSResponse<WsShowOrderBookEntity> and keys order book
 * items by their symbol property.
 */
package com.velrivex.poloniex.websocket.future.processor

import com.velrivex.poloniex.domain.model.WSResponse
import com.velrivex.poloniex.domain.model.WsShowOrderBookEntity
import com.velrivex.poloniex.websocket.newtradesystem.processor.BaseProcessor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FutureShowOrderBookProcessor : BaseProcessor<WsShowOrderBookEntity>() {
    /**
     * Erasure removes generic arguments at runtime, so they are spelled out here: raw type
     * WSResponse, one argument, the entity class, and no owner.
     */
    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(WsShowOrderBookEntity::class.java)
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
     * The cast throws ClassCastException if the receiver is another type.
     */
    override fun Any.getItemSymbol(): String {
        return (this as WsShowOrderBookEntity).symbol
    }

}
