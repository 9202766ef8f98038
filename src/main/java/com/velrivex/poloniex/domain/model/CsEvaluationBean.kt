/*
 * Describes one customer-service evaluation record, tying a ticket, user and customer to a rating.
 */
package com.velrivex.poloniex.domain.model

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class CsEvaluationBean(
    val id: Long = 0,
    val uid: Long = 0,
    val ticketId: String = "",
    val customerId: Long = 0,
    val evaluationLevel: Int = 0,
    val evaluationContent: String = "",
    val evaluationTime: Long = 0,
    val evaluationChannel: String = "",
    val createTime: Long = 0,
    val updateTime: Long = 0,
    val deleted: Int = 0,
)
