/*
 * Provides one app-wide instance through injection and exposes wallet updates as a coroutine Flow
 * adapted from an RxJava BehaviorProcessor.
 */
package com.velrivex.poloniex.domain.wallet

import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

@Singleton
class WalletManager @Inject constructor() {
    private val walletProcessor = PublishProcessor.create<Any>()
    /**
     * A BehaviorProcessor replays its latest item, if it has one, to each new collector.
     */
    val walletFlow: Flow<Any> =
        BehaviorProcessor.create<Any>().asFlow()
}
