package com.velrivex.poloniex.data.scanlogin.datasource

import com.velrivex.poloniex.domain.model.LoginConfirmRequest
import com.velrivex.poloniex.domain.model.QrVerifyResponse
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import io.reactivex.Single

/**
 * 扫码相关数据源接口定义
 */
interface ScanLoginService {
    /**
     * qrCode holds the QR payload decoded into key-value pairs. Each Single emits once, and a
     * failure comes wrapped in Result.
     */
    fun qrCodeVerify(qrCode: Map<String, String>): Single<Result<QrVerifyResponse>>
    fun loginConfirm(request: LoginConfirmRequest): Single<Result<CommonResponse>>
}
