/*
 * Sends Unit on refreshChannel to end refreshing; the send may suspend until accepted.
 */
package com.obvator.poloniex.main.activity.cm.future

internal suspend fun ValnoViaVM.stopRefreshSignal() {
    refreshChannel.send(Unit)
}
