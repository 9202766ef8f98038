package com.velrivex.poloniex.domain.model.news

import java.util.UUID

/**
 * 首页列表请求
 * requestNum:请求条数 默认10条
 * pageNum:页数 默认为0
 * bizType: 默认为1
 * currency :货币
 * requestId : 默认为随机 uuid
 */
data class HomeNewsRequest(
    val actionType: Int = 0,
    val requestNum: Int = 10,
    val pageNum: Int = 0,
    val bizType: Int = 1,
    val currency: String? = null,
    val requestId: String = UUID.randomUUID().toString(),
    val realtimeFeastures: Map<Void, Void> = emptyMap()
)
