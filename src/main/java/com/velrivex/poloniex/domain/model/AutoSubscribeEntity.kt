/*
 * Auto-subscribe setting for a product, where every field except the flag may be null.
 */
package com.velrivex.poloniex.domain.model

data class AutoSubscribeEntity(
    val id: String?,
    val productId: String?,
    val autoSubscribeEnable: Boolean,
    val createTime: Long?,
    val updateTime: Long?
)
