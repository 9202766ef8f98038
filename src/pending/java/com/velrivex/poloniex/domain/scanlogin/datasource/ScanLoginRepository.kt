package com.velrivex.poloniex.domain.scanlogin.datasource

import com.velrivex.poloniex.domain.model.LoginConfirmRequest

import io.reactivex.Flowable

/**
 * [ScanLoginRepository] to expose all the interface of scan login
 */
interface ScanLoginRepository {

    // scan login
    fun getScanLoginStatus(qstr: String): Flowable<ScanLoginResponseItem>
    /**
     * Returns a Flowable, so callers must handle any number of LoginConfirmResponse emissions.
     */
    fun loginConfirm(request: LoginConfirmRequest): Flowable<LoginConfirmResponse>
}
