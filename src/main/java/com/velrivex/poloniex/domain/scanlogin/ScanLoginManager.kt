package com.velrivex.poloniex.domain.scanlogin

import com.velrivex.poloniex.domain.model.LoginConfirmRequest
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import com.velrivex.poloniex.domain.scanlogin.datasource.ScanLoginRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [ScanLoginManager] Keep track of business requirements for scan login
 */
@Singleton
class ScanLoginManager @Inject constructor(val repository: ScanLoginRepository){

    /**
     * Confirms the login that the scanned QR code asked for, with this device's session.
     */
    fun loginConfirm(request: LoginConfirmRequest): Flow<CommonResponse> =
        repository.loginConfirm(request).asFlow()
}
