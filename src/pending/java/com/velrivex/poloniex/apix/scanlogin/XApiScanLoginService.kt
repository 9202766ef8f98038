package com.velrivex.poloniex.apix.scanlogin

import com.velrivex.poloniex.data.scanlogin.datasource.ScanLoginService
import com.velrivex.poloniex.domain.model.LoginConfirmRequest
import com.velrivex.poloniex.domain.model.QrVerifyResponse
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import com.obvator.poloniex.main.futures.trade.subscribeOnIo

import io.reactivex.Single

import javax.inject.Inject

class XApiScanLoginService @Inject constructor(
    private val api: ScanLoginApi
) : ScanLoginService {

    /**
     * The Retrofit Single is cold, so no request is sent until something subscribes.
     */
    override fun loginConfirm(request: LoginConfirmRequest): Single<Result<CommonResponse>> =
        api.loginConfirm(request).subscribeOnIo("subscribeOn(...)")

    /**
     * The map itself is the request body, so its entries become top-level fields.
     */
    override fun qrCodeVerify(qrCode: Map<String, String>): Single<Result<QrVerifyResponse>> = api.qrCodeVerify(qrCode).subscribeOnIo("subscribeOn(...)")
}
