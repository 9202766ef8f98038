package com.velrivex.poloniex.domain.model.kyc

/**
 * reason may be null, and an omitted link flag falls back to false.
 */
data class RejectReasonDetailRes(
    val rejectCode: String, //驳回code
    val reason: String?,  //驳回的多语言
    val isContainsManualUrl: Boolean? = false //是否包含链接，true 包含，false 不包含
)
