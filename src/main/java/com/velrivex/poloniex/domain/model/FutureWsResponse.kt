package com.velrivex.poloniex.domain.model

/**
 * Only subject and data may be null. Callers must handle a missing data payload.
 */
data class FutureWsResponse<T>(
    /**
     * 订阅推送响应的返回值, 对应订阅的channel, 如 account.position, account.order等
     */
    val subject: String?,
    /**
     * 订阅的 topic
     */
    val topic: String,
    /**
     * 消息 id
     */
    val id: String,
    /**
     * 类型 message
     */
    val type: String,
    /**
     * 具体数据
     */
    val data: T?
)
