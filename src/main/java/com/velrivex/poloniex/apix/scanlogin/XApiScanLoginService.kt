/*
 * Implements ScanLoginService by forwarding each call to ScanLoginApi unchanged except for its
 * scheduler.
 */
package com.velrivex.poloniex.apix.scanlogin

import com.velrivex.poloniex.data.scanlogin.datasource.ScanLoginService
import com.velrivex.poloniex.domain.model.LoginConfirmRequest
import com.velrivex.poloniex.domain.model.QrVerifyResponse
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import javax.inject.Inject

class XApiScanLoginService @Inject constructor(
    private val api: ScanLoginApi
) : ScanLoginService {

    /**
     * subscribeOn runs the request on the RxJava IO pool when it is subscribed, so callers can
     * subscribe from the main thread. Results are also emitted there unless the caller adds
     * observeOn.
     */
    override fun loginConfirm(request: LoginConfirmRequest): Single<Result<CommonResponse>> =
        api.loginConfirm(request).subscribeOn(Schedulers.io())

    override fun qrCodeVerify(qrCode: Map<String, String>): Single<Result<QrVerifyResponse>> = api.qrCodeVerify(qrCode).subscribeOn(Schedulers.io())
}
