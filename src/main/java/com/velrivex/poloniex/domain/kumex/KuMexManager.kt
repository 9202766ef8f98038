package com.velrivex.poloniex.domain.kumex

import com.velrivex.poloniex.domain.model.KuMexResult
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether futures (KuMex) trading is enabled, read from the remote configuration's futures switch.
 */
@Singleton
class KuMexManager @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager
) {
    private val results = BehaviorProcessor.create<KuMexResult>()

    fun streamKuMexEnabled(): Flowable<Boolean> = remoteConfigManager.streamRemoteConfig()
        .map { it.featureFlag.futuresEnabled }
        .distinctUntilChanged()

    /**
     * The latest system config result, then every later one.
     */
    fun streamResults(): Flowable<KuMexResult> = results.onBackpressureLatest()

    /**
     * After the delay, refreshes the remote configuration and emits in progress, then the switch
     * read from it or an error. Each result also goes to streamResults.
     */
    fun pollSystemConfig(delay: Long, unit: TimeUnit): Flowable<KuMexResult> = Flowable.timer(delay, unit)
        .flatMap {
            remoteConfigManager.refreshRemoteConfig()
                .andThen(remoteConfigManager.streamRemoteConfig().take(1))
                .map<KuMexResult> { KuMexResult.GetSystemConfigSuccess(it.featureFlag.futuresEnabled) }
                .onErrorReturnItem(KuMexResult.GetSystemConfigError)
                .startWith(KuMexResult.GetSystemConfigInProgress)
        }
        .doOnNext { results.onNext(it) }
}
