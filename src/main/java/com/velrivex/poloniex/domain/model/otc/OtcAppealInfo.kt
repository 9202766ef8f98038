package com.velrivex.poloniex.domain.model.otc

/**
 * Every field is non-null, so each value must be supplied when an instance is built.
 */
data class OtcAppealInfo(
    val appealCode: String,
    val appealReason: String,
    val beforeStatus: Int,
    val isCancel: Boolean,
    val status: Int,
    val type: Int,
    val typeSecond: Int
)
