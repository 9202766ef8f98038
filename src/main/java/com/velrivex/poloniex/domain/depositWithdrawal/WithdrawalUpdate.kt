/*
 * Pairs the confirm and cancel actions with integer keys 1 and 0.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

enum class WithdrawalUpdate(val key: Int) {
    CONFIRM(1),
    CANCEL(0)
}
