/*
 * Holds one ticket record as an immutable value with no behaviour of its own; because every
 * property has a default, Kotlin also generates a no-argument constructor, and any value not
 * supplied reads as zero or an empty string rather than null.
 */
package com.velrivex.poloniex.domain.model

/**
 * Generated equals, hashCode and copy cover every property, so two instances with the same
 * ticketId but a different updateTime are not equal.
 */
data class CsTicketBean(
    val id: Long = 0L,
    val comp: Int = 0,
    val ticketId: String = "",
    val ticketLevel: Int = 0,
    val ticketType: Int = 0,
    val channel: Int = 0,
    val ticketRoot: String = "",
    val upgradeType: Int = 0,
    val customerId: Long = 0L,
    val assignToAgentTime: Long = 0L,
    val uid: Long = 0L,
    val email: String = "",
    val remain: Int = 0,
    val status: Int = 0,
    val evaluationStatus: Int = 0,
    val invitationStatus: Int = 0,
    val isBlocked: Int = 0,
    val createTime: Long = 0L,
    val updateTime: Long = 0L,
    val deleted: Int = 0,
    val isSpam: Int = 0,
    val customerName: String = "",
    val customerGroup: String = "",
    val upgradedTicketId: String = "",
    val isBlack: Int = 0,
    val language: String = "",
    val customerGroupId: Long = 0L,
    val chartId: Long = 0L,
    val replyStatus: Int = 0,
    val business: Int = 0,
    val fromAccount: String = "",
    val ticketSource: Int = 0,
    val sendUpdateTime: Long = 0L,
    val tagValue: String = ""
)
