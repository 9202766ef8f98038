/*
 * Outcome of the auto-subscribe switch: in progress, error with an optional message, or success
 * holding the switch value.
 */
package com.velrivex.poloniex.domain.spotearn

sealed class EarnAutoSubscribeSwitchResult {
    object InProcess : EarnAutoSubscribeSwitchResult()
    data class Error(val message: String?): EarnAutoSubscribeSwitchResult()
    data class Success(val enable: Boolean) : EarnAutoSubscribeSwitchResult()
}
