/*
 * Gives the base processor the type WSResponse<WsTickerBean> for ticker snapshots and reads each
 * snapshot's symbol from its nested t object.
 */
package com.velrivex.poloniex.websocket.future.processor

import com.velrivex.poloniex.domain.model.WSResponse
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.websocket.newtradesystem.processor.BaseProcessor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FutureSnapshotProcessor : BaseProcessor<WsTickerBean>() {
    /**
     * Built by hand because erasure drops generic arguments at runtime; the owner type is null
     * because WSResponse is not nested.
     */
    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(WsTickerBean::class.java)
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
        // A receiver of another type throws ClassCastException.
        return (this as WsTickerBean).t.s
    }

}
