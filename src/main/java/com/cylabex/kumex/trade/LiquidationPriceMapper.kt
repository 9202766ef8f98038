/*
 * RxJava mapper that pulls the liquidation price out of a LiqdAndRuptPriceEntity.
 */
package com.cylabex.kumex.trade

import com.cylabex.kumex.entity.LiqdAndRuptPriceEntity
import io.reactivex.functions.Function
import java.math.BigDecimal

object LiquidationPriceMapper : Function<LiqdAndRuptPriceEntity, BigDecimal> {
    override fun apply(entity: LiqdAndRuptPriceEntity): BigDecimal {
        // A null price throws NullPointerException here, which errors the stream.
        return entity.liquidationPrice!!
    }
}
