/*
 * Describes a change to the take-profit and stop-loss legs attached to one algo order.
 */
package com.velrivex.poloniex.domain.model

/**
 * hasTp and hasSl must be given; every price field defaults to null.
 */
data class ModifyTriggerAttachBody(
    val algoOrderId: Long,
    val bizType: String? = null,
    val source: String? = null,

    val hasTp: Boolean,
    val tpTrgPx: String? = null,
    val tpPx: String? = null,
    val tpTrgPxType: String? = null,

    val hasSl: Boolean,
    val slTrgPx: String? = null,
    val slPx: String? = null,
    val slTrgPxType: String? = null
)
