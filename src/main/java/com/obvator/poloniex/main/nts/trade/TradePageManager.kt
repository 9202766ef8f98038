/*
 * Broadcasts trade page requests. The behaviour processor replays the latest request to late
 * subscribers, and serialization allows publishing from any thread.
 */
package com.obvator.poloniex.main.nts.trade

import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor

object TradePageManager {

    internal val pageProcessor: FlowableProcessor<TradePageParam> = BehaviorProcessor.create<TradePageParam>().toSerialized()

    fun publish(screen: TradePageParam) {
        pageProcessor.onNext(screen)
    }
}
