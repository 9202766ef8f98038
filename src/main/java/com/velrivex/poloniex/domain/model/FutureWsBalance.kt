package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * 余额
 */
data class FutureWsBalance(
    /**
     * 账户Id
     */
    val actId: String? = null,

    /**
     * 账户类型
     */
    val actType: String? = null,

    /**
     * 账户产品状态
     */
    val state: String? = null,

    /**
     * 账户总资产
     */
    var eq: BigDecimal? = null,

    /**
     * 逐仓账户的资产总价值
     */
    val isoEq: BigDecimal? = null,

    /**
     * 初始保证金
     */
    val im: BigDecimal? = null,

    /**
     * 维持保证金
     */
    val mm: BigDecimal? = null,

    /**
     * 保证金率
     */
    val mmr: BigDecimal? = null,

    /**
     * 总的持仓盈亏
     */
    val upl: BigDecimal? = null,

    /**
     * 全仓保证金可用余额
     */
    var availMgn: BigDecimal? = null,

    /**
     * 账户产品创建时间
     */
    val cTime: String? = null,

    /**
     * 账户产品更新时间
     */
    val uTime: String? = null,

    /**
     * 推送时间
     */
    val ts: String? = null,

    /**
     * 各币种资产详情
     */
    val details: List<FutureCurrencyBalanceDetail>? = null
) {
    /**
     * Null when eq is null; a missing isoEq counts as zero.
     * Example: eq 100.5 plus isoEq 20 gives 120.5.
     */
    fun totalBalance(): BigDecimal? {
        return eq?.add(isoEq ?: BigDecimal.ZERO)
    }
}
