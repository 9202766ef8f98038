/*
 * Adapts scan-login service calls to Flowables: it parses the scanned QR text into a key-value map
 * for verification, forwards login confirmation, and unwraps each Result before emitting.
 */
package com.velrivex.poloniex.data.scanlogin

import com.velrivex.poloniex.data.scanlogin.datasource.ScanLoginService
import com.velrivex.poloniex.domain.model.LoginConfirmRequest
import com.velrivex.poloniex.domain.model.QrVerifyResponse
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import com.velrivex.poloniex.domain.scanlogin.datasource.ScanLoginRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable

/**
 * 扫码登录相关数据源仓库实现类
 */
class DataScanLoginRepository(private val service: ScanLoginService) :
    ScanLoginRepository {

    //获取扫码状态
    override fun getScanLoginStatus(qrCode: String): Flowable<QrVerifyResponse> {
        // TypeToken keeps the Map<String, String> type for Gson. QR text that is not a JSON object
        // makes fromJson throw here, before any stream exists.
        return service.qrCodeVerify(Gson().fromJson(
            qrCode,
            object : TypeToken<Map<String, String>>() {}.type
        ))
            .map { it.getOrThrow() }
            .toFlowable()

    }

    // 确认登录
    override fun loginConfirm(request: LoginConfirmRequest): Flowable<CommonResponse> {
        // This uses the same unwrap-and-convert chain as getScanLoginStatus, but the request
        // passes through unchanged.
        return service.loginConfirm(request)
            .map { it.getOrThrow() }
            .toFlowable()
    }
}
