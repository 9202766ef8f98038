/*
 * Holds the non-null price information of one custom reminder rule.
 */
package com.velrivex.poloniex.domain.model

data class CustomReminderRuleInfo(val priceInfo: CustomReminderPriceInfo)
