package com.velrivex.poloniex.domain.remoteConfig.datasource

import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.RemoteConfigBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

/**
 * [RemoteConfigService] exposes the remote service
 * method to get [RemoteConfig]
 */
interface RemoteConfigService {

    /**
     * To retrieve all the remote flags
     */
    fun getRemoteConfig(): Single<Result<Response<RemoteConfigBean>>>
}
