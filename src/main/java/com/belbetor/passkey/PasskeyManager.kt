/*
 * Singleton hub that passes passkey messages between components through four rendezvous channels.
 * Each channel is exposed as a receiveAsFlow flow, in which every item reaches only one collector.
 */
package com.belbetor.passkey

import com.velrivex.poloniex.domain.model.BizType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * passkey通信类
 */
@Singleton
class PasskeyManager @Inject constructor() {

    val requestChannel = Channel<Any>()
    val requestFlow = requestChannel.receiveAsFlow()

    /**
     * Kept private so verification results enter only through submitVerification, which suspends
     * until a collector takes the pair.
     */
    private val verifyChannel = Channel<Pair<BizType, String>>()
    val verifyFlow = verifyChannel.receiveAsFlow()

    val resultChannel = Channel<Int>()
    val resultFlow = resultChannel.receiveAsFlow()

    val eventChannel = Channel<Any>()
    val eventFlow = eventChannel.receiveAsFlow()


    suspend fun submitVerification(type: BizType, token: String) {
        verifyChannel.send(Pair(type, token))
    }

    companion object
}
