package com.velrivex.poloniex.domain.model.token

import androidx.annotation.Keep

/***
 * 代币解锁
 */
@Keep
data class TokenUnlockListRequest(
    /***
     * 上一页的最后一个ID, 第一页不需要，用于下拉加载下一页数据
     */
    val lastId: String?,

    /***
     * 例如 2
     */
    val limit: Int?,

    /***
     * 固定值
     */
    val large: Int? = 1,

    val time: Long?
)
