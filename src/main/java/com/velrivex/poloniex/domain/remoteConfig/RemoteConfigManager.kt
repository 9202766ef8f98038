package com.velrivex.poloniex.domain.remoteConfig

import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Reads the remote configuration through its repository.
 */
class RemoteConfigManager @Inject constructor(
    val repository: RemoteConfigRepository
) {
    /**
     * Fetches the latest configuration from remote; observers of streamRemoteConfig get it.
     */
    fun refreshRemoteConfig(): Completable = repository.refreshRemoteConfig()

    fun streamRemoteConfig(): Flowable<RemoteConfig> = repository.observeRemoteConfig()
}
