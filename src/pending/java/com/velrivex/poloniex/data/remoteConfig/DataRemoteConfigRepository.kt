package com.velrivex.poloniex.data.remoteConfig

import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigRepository
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigService
import io.reactivex.Completable
import io.reactivex.Flowable

class DataRemoteConfigRepository(
    private val remoteConfigService: RemoteConfigService,
    private val preferenceStore: PreferenceStore
) : RemoteConfigRepository {

    /**
     * Slow subscribers get only the newest change.
     */
    override fun observeRemoteConfig(): Flowable<String> = preferenceStore.observeChanges()
        .onBackpressureLatest()

    /**
     * defer delays the service call until each subscription.
     */
    override fun refreshRemoteConfig(): Completable = Completable
        .defer {
            // All writes start together; any failure fails the refresh, empty config completes.
            remoteConfigService.refreshConfig()
                .flatMapCompletable { config ->
                    Completable.merge(config.map { preferenceStore.putString(it.key, it.value.asString) })
                }
        }
}
