package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * @param userId String 用户Id
 * @param isTrxDiscountEnabled Boolean 是否是TRX折扣 (true:是 false:否)
 * @param isCustomFeeRate Boolean 是否是自定义费率 (true:是 false:否)
 * @param makerRate String maker手续费率
 * @param takerRate String taker手续费率
 * @param volume30d String 30天交易量
 * @param createTime Long 创建时间
 * @param updateTime Long 最后更新时间
 * @param level Int 用户交易等级
 * @param specialFeeRates Special symbol rates list
 */
data class SpotFeeRateInfo(
    val userId: String,
    val isTrxDiscountEnabled: Boolean,
    val isCustomFeeRate: Boolean,
    val makerRate: String,
    val takerRate: String,
    val volume30d: String,
    val createTime: Long,
    val updateTime: Long,
    val level: Int,
    val specialFeeRates: List<SymbolRateInfo>
) {
    //返回給外部使用的最大
    val maxRate: String get() = BigDecimal(makerRate).max(BigDecimal(takerRate)).toPlainString()
}
