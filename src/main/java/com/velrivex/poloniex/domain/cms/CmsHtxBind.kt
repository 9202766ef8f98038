package com.velrivex.poloniex.domain.cms

/**
 * 定义是否显示的参数
 */
data class CmsHtxBind(
    val needShow: String = "",
)
