/*
 * Groups a list of unlock entries with a total count and a lastId, each defaulting to zero or
 * empty.
 */
package com.velrivex.poloniex.domain.model.market

data class TokenUnlockListBean(
    val total: Int = 0,
    val lastId: String = "",
    val items: List<TokenUnlockBean> = emptyList()

)
