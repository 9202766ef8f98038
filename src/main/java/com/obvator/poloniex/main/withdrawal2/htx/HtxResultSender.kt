/*
 * Sends true on the view model's resultChannel to report the result.
 */
package com.obvator.poloniex.main.withdrawal2.htx

internal suspend fun WithdrawalHtxViewModel.sendHtxResult() {
    resultChannel.send(true)
}
