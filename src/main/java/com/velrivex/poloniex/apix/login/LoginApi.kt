/*
 * Declares the Retrofit endpoints for email codes, password and MFA login, session checks, passkey
 * management and login, risk control and flow-type lookup. Each call is a suspend function
 * returning Response<Result<T>>. A non-2xx HTTP status therefore comes back as a Response rather
 * than an exception, while network failures still throw. Callers check the HTTP status first and
 * then the Result payload. Paths are split between public and private prefixes under /uc/auth.
 */
package com.velrivex.poloniex.apix.login

import com.velrivex.poloniex.domain.login.EmailCodeResult
import com.velrivex.poloniex.domain.login.FlowTypeResult
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.login.RiskControlResult
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.passkey.PasskeyChallengeResult
import com.velrivex.poloniex.domain.model.passkey.PasskeyListResult
import com.velrivex.poloniex.domain.model.passkey.PasskeyLoginResult
import com.velrivex.poloniex.domain.model.security.SecurityVerityResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {

    /**
     * Every path begins with a slash, so Retrofit resolves it against the host root of the base
     * URL and drops any path the base URL carries.
     */
    @POST("/uc/auth/public/v2/emailCode/send")
    suspend fun sendEmailCode(@Body request: VerifyEmailRequest): Response<Result<EmailCodeResult>>

    @POST("/uc/auth/public/v2/login")
    suspend fun doLogin(@Body request: LoginRequest): Response<Result<LoginResult>>


    /**
     * Returns the same LoginResult type as doLogin, so both login steps can share one
     * result-handling path.
     */
    @POST("/uc/auth/public/v2/loginmfa")
    suspend fun verifyMFA(@Body request: VerifyMFARequest): Response<Result<LoginResult>>


    @GET("/uc/auth/private/v1/passkey/list")
    suspend fun getPasskeyList(): Response<Result<PasskeyListResult>>

    /**
     * The cookie is sent in the query string, URL-encoded by Retrofit, not in a header.
     */
    @GET("/uc/auth/public/v1/session/valid")
    suspend fun sessionValid(@Query("cookie") cookie: String): Response<Result<VoidEntity>>


    @POST("/uc/auth/public/v1/passkey/verify")
    suspend fun passkeyVerify(@Body request: PasskeyVerifyRequest): Response<Result<SecurityVerityResponse>>

    @POST("/uc/auth/private/v1/passkey/create")
    suspend fun passkeyCreate(@Body request: PasskeyCreateRequest): Response<Result<VoidEntity>>


    @POST("/uc/auth/private/v1/passkey/update/remark")
    suspend fun passkeyUpdate(@Body request: PasskeyUpdateRequest): Response<Result<VoidEntity>>

    @POST("/uc/auth/public/v1/passkey/getChallenge")
    suspend fun passkeyGetChallenge(@Body request: GetChallengeRequest): Response<Result<PasskeyChallengeResult>>


    @POST("/uc/auth/public/v1/passkey/login")
    suspend fun passkeyLogin(@Body request: PasskeyLoginRequest): Response<Result<PasskeyLoginResult>>


    @POST("/uc/auth/private/v1/passkey/delete")
    suspend fun passkeyDelete(@Body request: PasskeyDeleteRequest): Response<Result<VoidEntity>>

    @POST("/uc/auth/public/v1/risk/control")
    suspend fun getRiskControl(@Body request: RiskControlRequest): Response<Result<RiskControlResult>>


    @POST("/uc/auth/public/v1/login/flowType")
    suspend fun flowType(@Body request: FlowTypeRequest): Response<Result<FlowTypeResult>>

}
