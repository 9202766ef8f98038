package com.velrivex.poloniex.domain.remoteConfig.datasource

import io.reactivex.Single

/**
 * [RemoteConfigService] exposes the remote service
 * method to get [RemoteConfigItem]
 */
interface RemoteConfigService {

    /**
     * To retrieve all the remote flags
     */
    fun getRemoteConfig(): Single<RemoteConfigItem>
}
