/*
 * Lists the custom reminder prices for one symbol; both symbol fields stay mutable.
 */
package com.velrivex.poloniex.domain.model

data class CustomReminderRuleListInfo(
    val customPrice: List<ReminderRulePriceDetail>,
    var symbol: String,
    var symbolUnified: String?
)
