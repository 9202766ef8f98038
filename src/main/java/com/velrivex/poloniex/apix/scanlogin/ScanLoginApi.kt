/*
 * Retrofit declarations for QR-code login, each a POST returning an RxJava Single of Result.
 */
package com.velrivex.poloniex.apix.scanlogin

import com.velrivex.poloniex.domain.model.LoginConfirmRequest
import com.velrivex.poloniex.domain.model.QrVerifyResponse
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface ScanLoginApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL.
     */
    @POST("/uc/auth/private/v2/qrCode/loginConfirm")
    fun loginConfirm(@Body request: LoginConfirmRequest): Single<Result<CommonResponse>>

    @POST("/uc/auth/private/v2/qrCode/verify")
    fun qrCodeVerify(@Body request: Map<String, String>): Single<Result<QrVerifyResponse>>
}
