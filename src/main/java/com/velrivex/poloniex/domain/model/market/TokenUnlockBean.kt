/*
 * Holds one token unlock entry; the unlock amount, the two unlocked percentages and the time are
 * fixed when the object is built.
 */
package com.velrivex.poloniex.domain.model.market

import java.math.BigDecimal

/**
 * Every field has a default, so an instance can be built with no arguments; the last four fields
 * can be changed and start as null.
 */
data class TokenUnlockBean(
    val lastId: String = "", //唯一ID
    val currencyId: String = "", //币种id
    val currencyName: String = "", //币种名称
    val nextUnLockAmount: BigDecimal = BigDecimal.ZERO, //下次解锁数量
    val nextUnLockedPercent: Double = 0.0, //下次解锁占比
    val currentUnLockedPercent: Double = 0.0, //已解锁占比
    val time: Long = 0L, //解锁时间
    var iconUrl: String? = null, //币种图标
    var faitRate: BigDecimal? = null, //法币汇率
    var selectedCurrency: String? = null,   //所选法币
    var coinRate: BigDecimal? = null,   //币种汇率
)
