/*
 * Groups a withdrawal limit with its used and remaining amounts as Money.
 */
package com.velrivex.poloniex.domain.model.wallet

import com.velrivex.poloniex.domain.model.Money

/**
 * remaining is stored as given and is not computed from limit minus used.
 */
data class WithdrawalLimitInfo(
    val limit: Money,
    val used: Money, // 已使用
    val remaining: Money // 剩余可用额度
)
