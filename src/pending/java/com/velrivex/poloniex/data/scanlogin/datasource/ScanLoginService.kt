package com.velrivex.poloniex.data.scanlogin.datasource

import com.velrivex.poloniex.domain.model.LoginConfirmRequest
import com.velrivex.poloniex.domain.model.LoginConfirmResult
import com.velrivex.poloniex.domain.model.ScanLoginStatusResult
import io.reactivex.Single

/**
 * 扫码相关数据源接口定义
 */
interface ScanLoginService {
    /**
     * params holds the QR payload decoded into key-value pairs. Each Single emits once, and a
     * failure comes wrapped in Result.
     */
    fun qrCodeVerify(params: Map<*, *>): Single<Result<ScanLoginStatusResult.ScanLoginStatusBean>>
    fun loginConfirm(request: LoginConfirmRequest): Single<Result<LoginConfirmResult.LoginStatusBean>>
}
