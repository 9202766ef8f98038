/*
 * Holds an equity subtype with total and used zero-fee transfer amounts as strings.
 */
package com.velrivex.poloniex.domain.model

data class EquityBean(

    /**
     * 权益类别
     */
    val equitySubtype: Int?  = 0,

    /**
     * 总免费转账量
     */
    val zeroFeeAmount: String?  = "0",

    /**
     * 已使用免费转账量
     */
    val zeroFeeAmountUsed: String?  = "0"
)
