/*
 * Declares the public Retrofit endpoint that downloads the remote configuration.
 */
package com.velrivex.poloniex.apix.remoteconfig

import com.velrivex.poloniex.domain.model.RemoteConfigBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import retrofit2.http.GET

interface RemoteConfigApi {

    /**
     * This endpoint sits under a public path, unlike the customer endpoints marked private.
     */
    @GET("/uc/customer/public/v1/remoteConfig")
    fun getRemoteConfig(): Single<Result<Response<RemoteConfigBean>>>
}
