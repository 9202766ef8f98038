/*
 * Declares suspending Retrofit calls that ask the public auth service to send an MFA code by email
 * or by SMS.
 */
package com.velrivex.poloniex.apix.mfa

import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each call returns the raw retrofit2.Response, so callers can check the HTTP status before
 * unwrapping the Result body.
 */
interface MfaApi {
    
    /**
     * mfa验证 业务
     */
    @POST("/uc/auth/public/v2/emailCode/send")
    suspend fun sendEmailCode(@Body request: SendEmailRequest): retrofit2.Response<Result<Response<String>>>
    
    /**
     * mfa验证 业务
     */
    @POST("/uc/auth/public/v2/smsCode/send")
    suspend fun sendSmsCode(@Body request: SendSmsRequest): retrofit2.Response<Result<Response<String>>>
}
