package com.velrivex.poloniex.domain.spotearn

import app.rx.CallbackDispatcher
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset


import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** Mode 0 maps a session to the earn asset stream; any other mode forwards a result to the manager. */
class SpotEarnSessionHandler (
    private val manager: SpotEarnManager,
    private val mode: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when(mode){
            0 ->{
                p1 as Session
                // Sessions that are not fully signed in get an empty stream, so no assets are
                // observed.
                if (p1.isFullySignedIn) {
                    // Each asset result is also pushed to behaviorProcessor through mode 1;
                    // LATEST keeps only the newest result when downstream lags.
                    manager.newTradeRepository.getPriceAlerts().doOnNext(
                        CallbackDispatcher(16,
                            SpotEarnSessionHandler(manager, 1))
                    ).toFlowable(BackpressureStrategy.LATEST)
                } else {
                    Flowable.empty<Any>()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                p1 as Result<SpotEarnAsset>
                manager.behaviorProcessor.onNext(p1)
                Unit
            }
        }
    }
}
