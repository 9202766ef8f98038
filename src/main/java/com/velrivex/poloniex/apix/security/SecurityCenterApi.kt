/*
 * Retrofit endpoints for account security items (password, Google Authenticator, email, phone,
 * verification) and for third-party account listing, login and binding. Each call is a suspend
 * function returning a Retrofit Response around a Result, so HTTP error statuses come back as
 * values for the caller to check while transport failures still throw. Many calls nest a second
 * domain Response inside that Result. Paths are split between private and public segments. Every
 * path starts with a slash, so Retrofit resolves it against the host root of the base URL rather
 * than appending it to the base path.
 */
package com.velrivex.poloniex.apix.security

import com.velrivex.poloniex.apix.model.SecurityItemsResponse
import com.velrivex.poloniex.domain.model.BindEmailRequest
import com.velrivex.poloniex.domain.model.BindEmailResponse
import com.velrivex.poloniex.domain.model.BindPhoneRequest
import com.velrivex.poloniex.domain.model.BindPhoneResponse
import com.velrivex.poloniex.domain.model.BindingGoogleAuthResponse
import com.velrivex.poloniex.domain.model.ChangePasswordRequest
import com.velrivex.poloniex.domain.model.ChangePasswordResponse
import com.velrivex.poloniex.domain.model.EnableGALoginRequest
import com.velrivex.poloniex.domain.model.GAState
import com.velrivex.poloniex.domain.model.GAStateRequest
import com.velrivex.poloniex.domain.model.GoogleAuthResponse
import com.velrivex.poloniex.domain.model.PreChangePasswordRequest
import com.velrivex.poloniex.domain.model.PreChangePasswordResponse
import com.velrivex.poloniex.domain.model.PreRebindEmailRequest
import com.velrivex.poloniex.domain.model.PreRebindPhoneRequest
import com.velrivex.poloniex.domain.model.PreRebindPhoneResponse
import com.velrivex.poloniex.domain.model.PreRebindResponse
import com.velrivex.poloniex.domain.model.RebindEmailRequest
import com.velrivex.poloniex.domain.model.RebindPhoneRequest
import com.velrivex.poloniex.domain.model.RebindPhoneResponse
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.security.SecurityVerifyRequest
import com.velrivex.poloniex.domain.model.security.SecurityVerityResponse
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuth
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuthBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindListResponse
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublic
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublicBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLogin
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLoginBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import com.velrivex.poloniex.domain.model.thirdparty.ThirdUnbindBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SecurityCenterApi {

    /**
     * bizType defaults to null, and Retrofit leaves out a null query parameter, so calling this
     * with no argument sends the request with no bizType at all.
     */
    @GET("/uc/auth/private/v2/securityItems")
    suspend fun getSecurityItems(@Query("bizType") bizType: Int? = null): Response<Result<SecurityItemsResponse>>

    @POST("/uc/auth/private/v2/securityItems/changePassword")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<Result<ChangePasswordResponse>>

    @POST("/uc/auth/private/v2/securityItems/preChangePassword")
    suspend fun preChangePassword(@Body request: PreChangePasswordRequest): Response<Result<PreChangePasswordResponse>>

    /**
     * Sends a POST with no request body.
     */
    @POST("/uc/auth/private/v2/securityItems/ga/generate")
    suspend fun generateGoogleAuth(): Response<Result<GoogleAuthResponse>>

    /**
     * One endpoint serves both directions, because the body's enable flag travels with the code;
     * authToken may be null here, unlike in the unbind bodies.
     */
    @POST("/uc/auth/private/v2/securityItems/ga/enable")
    suspend fun googleAuth(@Body googleAuthRequest: GoogleAuthRequest): Response<Result<BindingGoogleAuthResponse>>

    @POST("/uc/auth/private/v2/securityItems/email/bind")
    suspend fun bindEmail(@Body bindingEmailRequest: BindEmailRequest): Response<Result<BindEmailResponse>>

    /**
     * Unbinding returns the same BindEmailResponse type that binding does, so callers can share
     * handling for the two results.
     */
    @POST("/uc/auth/private/v2/securityItems/email/unbind")
    suspend fun unbindEmail(@Body unbindEmailRequest: UnbindEmailRequest): Response<Result<BindEmailResponse>>

    @POST("/uc/auth/private/v2/securityItems/email/preRebind")
    suspend fun preRebindEmail(@Body request: PreRebindEmailRequest): Response<Result<PreRebindResponse>>

    /**
     * Rebinding also reuses BindEmailResponse rather than a rebind-specific type.
     */
    @POST("/uc/auth/private/v2/securityItems/email/rebind")
    suspend fun rebindEmail(@Body request: RebindEmailRequest): Response<Result<BindEmailResponse>>

    @POST("/uc/auth/private/v2/securityItems/phone/bind")
    suspend fun bindPhone(@Body bindingPhoneRequest: BindPhoneRequest): Response<Result<BindPhoneResponse>>

    /**
     * As with email, unbind reuses the bind response type, here BindPhoneResponse.
     */
    @POST("/uc/auth/private/v2/securityItems/phone/unbind")
    suspend fun unbindPhone(@Body unbindPhoneRequest: UnbindPhoneRequest): Response<Result<BindPhoneResponse>>

    @POST("/uc/auth/private/v2/securityItems/phone/preRebind")
    suspend fun preRebindPhone(@Body request: PreRebindPhoneRequest): Response<Result<PreRebindPhoneResponse>>

    @POST("/uc/auth/private/v2/securityItems/phone/rebind")
    suspend fun rebindPhone(@Body request: RebindPhoneRequest): Response<Result<RebindPhoneResponse>>

    /**
     * State is fetched with a POST carrying GAStateRequest, and the GAState payload is nested
     * inside a domain Response within the Result.
     */
    @POST("/uc/auth/private/v2/securityItems/ga/state")
    suspend fun getGAState(@Body request: GAStateRequest): Response<Result<com.velrivex.poloniex.domain.model.Response<GAState>>>

    /**
     * The inner payload is typed Any, so no specific model is parsed for it.
     */
    @POST("/uc/auth/private/v2/securityItems/ga/bizTypeSwitch")
    suspend fun enableGALogin(@Body request: EnableGALoginRequest): Response<Result<com.velrivex.poloniex.domain.model.Response<Any>>>

    /**
     * This is the only securityItems call on the v1 path; the others in this group use v2.
     */
    @POST("/uc/auth/private/v1/securityItems/verify")
    suspend fun securityItemsVerify(@Body body: SecurityVerifyRequest): Response<Result<SecurityVerityResponse>>

    /**
     * Public list of ThirdParty entries, unlike thirdBindList, which shares the third/list suffix
     * under the private segment and returns ThirdBindListResponse.
     */
    @GET("/uc/auth/public/v1/third/list")
    suspend fun thirdList(): Response<Result<com.velrivex.poloniex.domain.model.Response<List<ThirdParty>>>>

    @GET("/uc/auth/public/v1/third/htx")
    suspend fun thirdHtx(): Response<Result<com.velrivex.poloniex.domain.model.Response<ThirdParty>>>

    /**
     * thirdType is a non-null Int, so it is always sent as a query parameter.
     */
    @GET("/uc/auth/public/v1/third/initState")
    suspend fun thirdInitState(@Query("thirdType") thirdType: Int): Response<Result<com.velrivex.poloniex.domain.model.Response<ThirdInitState>>>

    @POST("/uc/auth/public/v1/third/auth")
    suspend fun thirdAuth(@Body body: ThirdAuthBody): Response<Result<com.velrivex.poloniex.domain.model.Response<ThirdAuth>>>

    @POST("/uc/auth/public/v1/third/login")
    suspend fun thirdLogin(@Body body: ThirdLoginBody): Response<Result<com.velrivex.poloniex.domain.model.Response<ThirdLogin>>>

    /**
     * The same third/bind suffix exists under public in thirdBindPublic; this private one returns
     * only a Boolean inside the inner Response.
     */
    @POST("/uc/auth/private/v1/third/bind")
    suspend fun thirdBind(@Body body: ThirdBindBody): Response<Result<com.velrivex.poloniex.domain.model.Response<Boolean>>>

    @POST("/uc/auth/public/v1/third/bind")
    suspend fun thirdBindPublic(@Body body: ThirdBindPublicBody): Response<Result<com.velrivex.poloniex.domain.model.Response<ThirdBindPublic>>>

    /**
     * Like thirdBind, the outcome is a Boolean nested in the inner Response.
     */
    @POST("/uc/auth/private/v1/third/unbind")
    suspend fun thirdUnbind(@Body body: ThirdUnbindBody): Response<Result<com.velrivex.poloniex.domain.model.Response<Boolean>>>

    @GET("/uc/auth/private/v1/third/list")
    suspend fun thirdBindList(): Response<Result<ThirdBindListResponse>>

}
