/*
 * Redeem modes that a redeem order records in its redeemType field.
 */
package com.velrivex.poloniex.domain.model.spotearn

enum class SpotEarnRedeemType {
    FAST, //快速赎回
    STANDARD, //标准赎回
}
