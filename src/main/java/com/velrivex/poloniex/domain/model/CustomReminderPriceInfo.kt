/*
 * Holds a reminder rule's id with its price details; either may be null.
 */
package com.velrivex.poloniex.domain.model

data class CustomReminderPriceInfo(val ruleId: Int?, val prices: List<ReminderRulePriceDetail>?)
