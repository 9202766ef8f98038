/*
 * Names the two kinds of earnings a product can pay out.
 */
package com.velrivex.poloniex.domain.model.spotearn

/**
 * 收益类型
 */
enum class EarnInterestType {
    INTEREST,
    COUPON,
}
