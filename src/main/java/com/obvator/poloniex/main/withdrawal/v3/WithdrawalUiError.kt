/*
 * Closed set of singleton error states, each an object and so compared by identity.
 */
package com.obvator.poloniex.main.withdrawal.v3

sealed class WithdrawalUiError {
    object Empty : WithdrawalUiError()
    object ExcessAvailable : WithdrawalUiError()
    object LessThanMin : WithdrawalUiError()
}
