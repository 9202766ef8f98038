/*
 * Sends the code and message as one pair on eventChannel, suspending while the channel cannot take
 * it.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

internal suspend inline fun WalletSpotNewViewModel.sendToastError(code: Int?, message: String) {
    eventChannel.send(Pair(code, message))
}
