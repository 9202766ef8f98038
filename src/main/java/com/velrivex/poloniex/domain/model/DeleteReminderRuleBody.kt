/*
 * Holds the list of integer price ids that a reminder rule deletion targets.
 */
package com.velrivex.poloniex.domain.model

data class DeleteReminderRuleBody(
    val priceIds: List<Int>
)
