/*
 * Holds one app-wide stream of Interruption events. Producers push to the public processor, and
 * observers get only the latest value under backpressure, with consecutive repeats dropped.
 */
package com.obvator.poloniex.main.interruptions

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InterruptionManager @Inject constructor(
    sharedPreferences: SharedPreferences,
    remoteConfigManager: RemoteConfigManager
) {

    /**
     * A PublishProcessor replays nothing, so subscribers see only the events emitted after they
     * subscribe.
     */
    val interruptions = PublishProcessor.create<Interruption>()

    fun observeInterruptions(): Flowable<Interruption> {
        return interruptions.onBackpressureLatest()
            .distinctUntilChanged()
    }

}
