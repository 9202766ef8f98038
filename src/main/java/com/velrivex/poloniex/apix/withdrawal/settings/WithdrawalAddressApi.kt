/*
 * Defines Retrofit endpoints for reading and changing the withdrawal address whitelist, listing
 * security items, and sending email or SMS verification codes. The whitelist, security and first
 * email calls return Rx Singles. The two code-sending calls at the end are suspend functions that
 * return the nullable retrofit Response, so callers can check the HTTP status before reading the
 * body.
 */
package com.velrivex.poloniex.apix.withdrawal.settings

import com.velrivex.poloniex.apix.mfa.SendEmailRequest
import com.velrivex.poloniex.apix.mfa.SendSmsRequest
import com.velrivex.poloniex.apix.model.SecurityItemsResponse
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import com.velrivex.poloniex.domain.model.apis.address.SendEmailCodeRequest
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddressWhitelistResponse
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalWhitelistSettingRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WithdrawalAddressApi {

    @POST("/v1/accounts/email/code/send")
    fun sendEmailCode(
        @Body request: SendEmailCodeRequest
    ): Single<Result<CommonResponse>>

    /**
     * With bizType null, Retrofit leaves the query parameter out, so the default call requests
     * security items with no business type.
     */
    @GET("/uc/auth/private/v2/securityItems")
    fun getSecurityItems(
        @Query("bizType") bizType: Int? = null
    ): Single<Result<SecurityItemsResponse>>

    @GET("/uc/customer/private/v2/withdrawalAddressWhitelist")
    fun withdrawalAddressWhitelist(): Single<Result<WithdrawalAddressWhitelistResponse>>

    @POST("/uc/customer/private/v2/withdrawalAddressWhitelist")
    fun withdrawalWhitelistSetting(
        @Body request: WithdrawalWhitelistSettingRequest
    ): Single<Result<CommonResponse>>


    /**
     * The email variant after this one overloads the Rx sendEmailCode above, and Kotlin picks
     * between them by request type: SendEmailRequest here versus SendEmailCodeRequest there.
     */
    @POST("/uc/auth/public/v2/smsCode/send")
    suspend fun sendSmsCode(
        @Body request: SendSmsRequest
    ): Response<Result<com.velrivex.poloniex.domain.model.Response<String>>>?

    @POST("/uc/auth/public/v2/emailCode/send")
    suspend fun sendEmailCode(
        @Body request: SendEmailRequest
    ): Response<Result<com.velrivex.poloniex.domain.model.Response<String>>>?

}
