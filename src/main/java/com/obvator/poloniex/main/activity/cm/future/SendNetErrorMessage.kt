package com.obvator.poloniex.main.activity.cm.future

internal suspend fun ValnoViaVM.sendNetErrorMessage(msg: String?) {
    // May suspend until the channel accepts the signal; the collector shows its own message.
    requestChannel.send(Unit)
}
