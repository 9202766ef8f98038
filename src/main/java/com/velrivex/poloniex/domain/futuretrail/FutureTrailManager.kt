/*
 * Fetches assets for one fixed id together with futures exchange info, and pushes the assets into
 * a replaying processor that readers of this singleton can subscribe to. A load runs each time the
 * session stream emits, and whenever a caller asks for one.
 */
package com.velrivex.poloniex.domain.futuretrail

import android.annotation.SuppressLint
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, every injector shares the same behaviorProcessor and the same session
 * subscription.
 */
@Singleton
@SuppressLint("CheckResult")
class FutureTrailManager @Inject constructor(
    private val futureRepository: FutureRepository,
    private val newTradeRepository: NewTradeSystemRepository,
    sessionManager: SessionManager
) {
    /**
     * Replays the latest list of trial coupons to new subscribers, and emits nothing until a load
     * succeeds.
     */
    val behaviorProcessor = BehaviorProcessor.create<Any>()

    init {
        PublishProcessor.create<Any>()
        // Reload the trail info whenever the session changes
        sessionManager.observeSession()
            .subscribe { loadTrailInfo() }
    }

    /**
     * Zip emits only once both sources have emitted, and only the assets half of each pair is
     * forwarded. An error from either source is consumed here, so the processor keeps its last
     * value.
     */
    fun loadTrailInfo() {
        Observable.zip(newTradeRepository.queryAssetsByIds(listOf("6")), futureRepository.getKuMexInfos(), BiFunction { assets, kuMexExchangeInfo ->
            Pair(assets, kuMexExchangeInfo)
        })
            .subscribe(
                { behaviorProcessor.onNext(it.first) },
                { }
            )
    }
}
