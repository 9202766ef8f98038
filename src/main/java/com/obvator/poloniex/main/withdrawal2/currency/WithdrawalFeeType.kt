/*
 * Two withdrawal fee modes: taken from the amount, or charged on top.
 */
package com.obvator.poloniex.main.withdrawal2.currency

enum class WithdrawalFeeType {
    FEE_FROM_AMOUNT,
    FEE_EXTRA,
}
