/*
 * Declares the Retrofit GET calls for the signed-in user's profile and withdrawal limit. Each
 * returns a single-shot Single that wraps Result around the server's Response envelope.
 */
package com.velrivex.poloniex.apix.userinfo

import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.wallet.WithdrawalLimitInfo
import io.reactivex.Single
import retrofit2.http.GET

interface UserInfoApi {

    @GET("/uc/customer/private/v2/getUserProfile")
    fun getUserProfile(): Single<Result<Response<Customer>>>

    @GET("/uc/customer/private/v2/withdrawal/limit")
    fun getWithdrawalLimitInfo(): Single<Result<Response<WithdrawalLimitInfo>>>
}
