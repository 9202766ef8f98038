/*
 * Declares Retrofit GET endpoints for verification limits and features and for the live-check
 * steps of a security reset. The limits call sits under a private path and takes no arguments. The
 * two reset calls sit under a public path and send the token as the query parameter token.
 */
package com.velrivex.poloniex.apix.kyc

import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.kyc.KycLimitFeatures
import com.velrivex.poloniex.domain.model.kyc.KycTicket
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface KycApi {

    @GET("/uc/customer/private/v2/limitsAndFeatures")
    fun kycLimitsAndFeatures(): Single<Result<Response<List<KycLimitFeatures>>>>

    @GET("/uc/customer/public/v1/security/reset/live/start")
    fun kycLiveStart(@Query("token") token: String): Single<Result<Response<VoidEntity>>>

    @GET("/uc/customer/public/v1/security/reset/live/ticket")
    fun resetGetTicket(@Query("token") token: String): Single<Result<Response<KycTicket>>>
}
