package com.velrivex.poloniex.domain.scanlogin.datasource

import com.velrivex.poloniex.domain.model.LoginConfirmRequest
import com.velrivex.poloniex.domain.model.QrVerifyResponse
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse

import io.reactivex.Flowable

/**
 * [ScanLoginRepository] to expose all the interface of scan login
 */
interface ScanLoginRepository {

    // scan login
    fun getScanLoginStatus(qstr: String): Flowable<QrVerifyResponse>
    /**
     * Returns a Flowable, so callers must handle any number of CommonResponse emissions.
     */
    fun loginConfirm(request: LoginConfirmRequest): Flowable<CommonResponse>
}
