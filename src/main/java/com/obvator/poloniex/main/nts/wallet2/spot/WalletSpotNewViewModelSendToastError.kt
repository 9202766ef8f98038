/*
 * Sends a code and message pair to eventChannel in a new viewModelScope coroutine on
 * Dispatchers.Default, so callers return at once even if send suspends.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun WalletSpotNewViewModel.sendToastError(code: Int?, message: String?) {
    viewModelScope.launch {
        withContext(Dispatchers.Default) {
            eventChannel.send(code to message)
        }
    }
}
