/*
 * Declares Retrofit calls to list, create, edit and delete alerts under /v1/alerts, with edit and
 * delete addressing one alert by its id path segment.
 */
package com.velrivex.poloniex.apix.alerts

import com.velrivex.poloniex.data.model.AlertEntity
import com.velrivex.poloniex.domain.model.Result
import com.ixsaza.moshi.adapters.Wrapped
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AlertsApi {

    @GET("/v1/alerts")
    @Wrapped
    fun getAlerts(): Single<Result<List<AlertEntity>>>

    @PUT("/v1/alerts/{alertId}")
    @Wrapped
    fun editAlert(
        @Path("alertId") alertId: String,
        @Body request: AlertRequest
    ): Single<Result<AlertEntity>>

    @POST("/v1/alerts")
    @Wrapped
    fun createAlert(@Body request: AlertRequest): Single<Result<AlertEntity>>

    @DELETE("/v1/alerts/{alertId}")
    fun deleteAlert(@Path("alertId") alertId: String): Single<Result<Any>>
}
