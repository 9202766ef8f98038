/*
 * Tells the base processor to read items as WSResponse<FutureOriginalDepthEntity> and to key each
 * depth item by its s field.
 */
package com.velrivex.poloniex.websocket.future.processor

import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import com.velrivex.poloniex.domain.model.WSResponse
import com.velrivex.poloniex.websocket.newtradesystem.processor.BaseProcessor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FutureOriginalDepthProcessor : BaseProcessor<FutureOriginalDepthEntity>() {
    /**
     * Built by hand because generic arguments are erased at runtime; the null owner type means
     * WSResponse is not a nested class.
     */
    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(FutureOriginalDepthEntity::class.java)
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
     * Any other receiver type throws ClassCastException.
     */
    override fun Any.getItemSymbol(): String {
        return (this as FutureOriginalDepthEntity).s
    }

}
