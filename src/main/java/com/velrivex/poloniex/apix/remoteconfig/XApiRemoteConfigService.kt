/*
 * Implements RemoteConfigService, which sits in the domain package rather than the data packages
 * of the sibling services. Its only job is to delegate to RemoteConfigApi.
 */
package com.velrivex.poloniex.apix.remoteconfig

import com.velrivex.poloniex.domain.model.RemoteConfigBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class XApiRemoteConfigService @Inject constructor(
    private val api: RemoteConfigApi
) : RemoteConfigService {

    override fun getRemoteConfig(): Single<Result<Response<RemoteConfigBean>>> {
        // subscribeOn is applied inside the service, so callers already receive a Single that
        // subscribes on the IO scheduler.
        return api.getRemoteConfig().subscribeOn(Schedulers.io())
    }
}
