/*
 * Queues a code and message pair on the view model's state channel for a collector.
 */
package com.obvator.poloniex.main.earn

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun SpotEarnProductVM.sendToastError(code: Int?, message: String?) {
    // Returns at once; the send may suspend until the channel accepts the pair.
    viewModelScope.launch {
        withContext(Dispatchers.Default) {
            stateChannel.send(Pair(code, message))
        }
    }
}
