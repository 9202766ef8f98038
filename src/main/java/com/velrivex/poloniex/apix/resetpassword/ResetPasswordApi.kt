/*
 * Declares the two suspend Retrofit calls of the password reset flow. They return
 * retrofit2.Response, so callers read the HTTP status and the parsed body themselves.
 */
package com.velrivex.poloniex.apix.resetpassword

import com.velrivex.poloniex.domain.model.PreCheckResponse
import com.velrivex.poloniex.domain.model.ResetPasswordResponse
import com.velrivex.poloniex.domain.model.Result
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ResetPasswordApi {

    @POST("/uc/auth/public/v2/resetPassword/preCheck")
    suspend fun preCheck(@Body request: PreCheckRequest): Response<Result<PreCheckResponse>>

    @POST("/uc/auth/public/v2/resetPassword")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<Result<ResetPasswordResponse>>
}
