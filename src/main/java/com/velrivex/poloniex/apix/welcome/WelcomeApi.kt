/*
 * Declares one Retrofit GET for the app launch image promo, returned as a Result inside a Single.
 */
package com.velrivex.poloniex.apix.welcome

import com.velrivex.poloniex.domain.model.AppLaunchImage
import com.velrivex.poloniex.domain.model.Result
import com.ixsaza.moshi.adapters.Wrapped
import io.reactivex.Single
import retrofit2.http.GET

interface WelcomeApi {
    @Wrapped
    @GET("/v1/promos/appLaunchImage")
    fun getAppLaunchImage(): Single<Result<AppLaunchImage>>
}
