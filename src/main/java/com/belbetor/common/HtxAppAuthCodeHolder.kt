/*
 * Process-wide buffered channel of auth codes with optional state; each sent result reaches one
 * collector of authCodeFlow.
 */
package com.belbetor.common

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

object HtxAppAuthCodeHolder {

    data class HtxAuthResult(val code: String, val state: String?)

    val authCodeChannel = Channel<HtxAuthResult>(capacity = Channel.BUFFERED) // coroutine send
    val authCodeFlow = authCodeChannel.receiveAsFlow() // coroutine collect

}
