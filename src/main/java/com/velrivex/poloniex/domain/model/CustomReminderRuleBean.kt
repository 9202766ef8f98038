/*
 * Wraps an optional custom reminder rule; a null custom means none is set.
 */
package com.velrivex.poloniex.domain.model

data class CustomReminderRuleBean(val custom: CustomReminderRuleInfo?)
