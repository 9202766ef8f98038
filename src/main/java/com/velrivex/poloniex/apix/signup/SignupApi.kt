/*
 * Retrofit interface for the signup endpoints: a pre-processing call, email or SMS code sending,
 * code resending and the final signup, each a suspending POST with a JSON body.
 */
package com.velrivex.poloniex.apix.signup

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.signup.PreSignupResponse
import com.velrivex.poloniex.domain.signup.ResendCodeResponse
import com.velrivex.poloniex.domain.signup.SignupResponse
import com.velrivex.poloniex.domain.signup.SignupSendCodeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Responses wrap a Result; on a non-2xx status Retrofit's Response.body() is null, so callers
 * check isSuccessful first.
 */
interface SignupApi {

    @POST("/uc/auth/public/v2/signup/preProcessing")
    suspend fun preSignup(@Body request: PreSignupRequest): Response<Result<PreSignupResponse>>

    /**
     * Shares its request and response types with sendSmsCode; only the path differs.
     */
    @POST("/uc/auth/public/v2/emailCode/send")
    suspend fun sendEmailCode(
        @Body request: SignupSendCodeRequest,
    ): Response<Result<SignupSendCodeResponse>>

    @POST("/uc/auth/public/v2/smsCode/send")
    suspend fun sendSmsCode(
        @Body request: SignupSendCodeRequest,
    ): Response<Result<SignupSendCodeResponse>>

    /** Resend the verification code during the signup flow. */
    @POST("/v1/accounts/signup/resendCode")
    suspend fun resendCode(
        @Body request: ResendCodeRequest,
    ): Response<Result<ResendCodeResponse>>

    @POST("/uc/auth/public/v2/signup")
    suspend fun signup(@Body request: SignupRequest): Response<Result<SignupResponse>>
}
