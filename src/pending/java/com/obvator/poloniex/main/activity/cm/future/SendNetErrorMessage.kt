package com.obvator.poloniex.main.activity.cm.future

internal suspend fun ValnoViaVM.sendNetErrorMessage(msg: String?) {
    // May suspend until the channel accepts the message; null is passed through unchanged.
    requestChannel.send(msg)
}
