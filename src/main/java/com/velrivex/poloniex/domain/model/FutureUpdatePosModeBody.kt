package com.velrivex.poloniex.domain.model

/**
 * 持仓模式调整参数
 */
data class FutureUpdatePosModeBody(val posMode: String)
