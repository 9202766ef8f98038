/*
 * Describes a user's borrow support flag, timestamps and list of borrow rates.
 */
package com.velrivex.poloniex.domain.model

data class SpotBorrowRateBean(
    val userId: String,
    val supportBorrow: Boolean, //是否支持借币
    val createTime: Long,
    val updateTime: Long,
    val borrowRates: List<BorrowRate>
)
