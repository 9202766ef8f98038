/*
 * Declares two Retrofit POST endpoints for identity verification. One starts a verification from
 * personal details; the other marks a scan as pending by its references. Each wraps its payload in
 * Response inside Result.
 */
package com.velrivex.poloniex.apix.idv

import com.velrivex.poloniex.apix.model.BeginIdvBody
import com.velrivex.poloniex.apix.model.SetIdvPendingBody
import com.velrivex.poloniex.domain.model.IxrerexInfo
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SetIdvPendingResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface IdvApi {

    @POST("/uc/v1/kyc/authorizeNetVerify")
    fun beginIdv(@Body body: BeginIdvBody): Single<Result<Response<IxrerexInfo>>>

    @POST("/uc/v1/kyc/setIDVPending")
    fun setIdvPending(@Body body: SetIdvPendingBody): Single<Result<Response<SetIdvPendingResponse>>>
}
