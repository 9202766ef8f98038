package com.velrivex.poloniex.domain.remoteConfig.datasource

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * [RemoteConfigRepository] will expose the interface of getting
 * new [RemoteConfigItem] from remote
 */
interface RemoteConfigRepository {

    /**
     * To get the latest [RemoteConfigItem] from remote to retrieve all the remote flags.
     */
    fun refreshRemoteConfig(): Completable

    /**
     * To observe any changes of [RemoteConfigItem].
     */
    fun observeRemoteConfig(): Flowable<RemoteConfigItem>
}
