package com.velrivex.poloniex.domain.model.spotearn

import java.math.BigDecimal

/**
 * Every field except the two flags may be null, so readers must handle absent values. Generated
 * equals compares BigDecimal amounts with their scale, so 1.0 and 1.00 make two orders unequal.
 */
data class SpotEarnSubscribeOrder(
    /** 是否自动申购 */
    val autoSubscribeEnable: Boolean,
    /** 申购时间 */
    val createTime: Long?,
    /** 币种 */
    val currencyName: String?,
    /** 周期（天）*/
    val durationDay: Int?,
    /** id */
    val id: String?,
    /** 收益 */
    val interest: BigDecimal?,
    /** 收益币种 */
    val interestCurrencyName: String?,
    /** 计息结束时间 */
    val interestEndTime: Long?,
    /** 每日收益 */
    val interestPerDay: BigDecimal?,
    /** 起息时间 */
    val interestStartTime: Long?,
    /** 提前赎回的罚息数量 */
    val penaltyInterestQuantity: BigDecimal?,
    /** 产品 id */
    val productId: String?,
    /** 产品名称 */
    val productName: String?,
    /** 产品类型 */
    val productType: SpotEarnProductType?,
    /** 产品标签 */
    val productTag: String?,
    /** 申购金额 */
    val quantity: BigDecimal?,
    /** 已赎回的金额 */
    val redeemedQty: BigDecimal?,
    /** 正在赎回的金额 */
    val redeemingQty: BigDecimal?,
    /** 年化利率 */
    val rate: BigDecimal?,
    /** 是否允许提前赎回 */
    val redeemAdvanceEnable: Boolean,
    /** 赎回时间 */
    val redeemTime: Long?,
    /** 订单状态 */
    val state: SpotEarnSubscribeOrderState?,
    /** 申购方式 */
    val subscribeType: SpotEarnSubscribeType?
)
