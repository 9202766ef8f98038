package com.velrivex.poloniex.domain.model.kyc

/**
 * KYC证件信息提交请求
 */
data class KycCardSubmitRequest(
    /**
     * 进件号
     */
    val ticket: String,

    /**
     * 国家ID
     */
    val countryId: Int,

    /**
     * 证件类型
     */
    val cardType: Int,

    /**
     * 证件正面图片
     */
    val positive: String,

    /**
     * 证件背面图片
     */
    val obverse: String?
)
