package com.velrivex.poloniex.domain.remoteConfig.datasource

import com.velrivex.poloniex.domain.model.RemoteConfig
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * [RemoteConfigRepository] will expose the interface of getting
 * new [RemoteConfig] from remote
 */
interface RemoteConfigRepository {

    /**
     * To get the latest [RemoteConfig] from remote to retrieve all the remote flags.
     */
    fun refreshRemoteConfig(): Completable

    /**
     * To observe any changes of [RemoteConfig].
     */
    fun observeRemoteConfig(): Flowable<RemoteConfig>
}
