package com.velrivex.poloniex.domain.model

/**
 * IP检查弹窗配置模型
 */
data class IpPopupConfig(
    val showPopup: Boolean = false,
    val countryCode: String? = null, // 国家代码
    val title: String? = null,
    val content: String? = null,
)
