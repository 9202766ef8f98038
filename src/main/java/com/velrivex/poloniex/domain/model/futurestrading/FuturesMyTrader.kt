package com.velrivex.poloniex.domain.model.futurestrading

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds parceling from these constructor properties. Amounts stay strings; only
 * leverage and the stop rates may be null.
 */
@Parcelize
data class FuturesMyTrader(
    val userId: String,
    // 昵称
    val nickname: String,
    // 颜色
    val color: String,
    // U 本位总资产
    val assets: String,
    // 收益
    val profit: String,
    // 收益率
    val profitRate: String,
    // 跟单本金
    val principal: String,
    // 滑点
    val slippage: String,
    val leverage: String?,// 带杠杆
    val followUnit: String,
    // 加入时间
    val followTimestamp: Long,
    // 状态
    val status: Int,
    // 止盈比例
    val stopProfitRate: Double?,
    // 止损比例
    val stopLossRate: Double?
) : Parcelable
