/*
 * Gives the shared base processor the runtime type WSResponse<FutureWsFundingRate> and reads a
 * funding-rate item's symbol from its s field, after casting the receiver.
 */
package com.velrivex.poloniex.websocket.future.processor

import com.velrivex.poloniex.domain.model.FutureWsFundingRate
import com.velrivex.poloniex.domain.model.WSResponse
import com.velrivex.poloniex.websocket.newtradesystem.processor.BaseProcessor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FutureFundingRateProcessor : BaseProcessor<FutureWsFundingRate>() {
    override fun Any.getItemSymbol(): String {
        val fundingRate = this as FutureWsFundingRate
        return fundingRate.s
    }

    /**
     * Generic arguments are erased at runtime, so the type is built by hand; the null owner type
     * marks WSResponse as not nested in another class.
     */
    override fun getItemClass(): ParameterizedType {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(FutureWsFundingRate::class.java)
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getRawType(): Type {
                return WSResponse::class.java
            }
        }
    }
}
