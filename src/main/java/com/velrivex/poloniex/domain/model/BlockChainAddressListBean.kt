/*
 * Immutable address entry with its creation time and a default flag.
 */
package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

data class BlockChainAddressListBean(
    val address: String,
    val createTime: Long,
    @JsonAdapter(BooleanTypeAdapter::class)
    val defaulted: Boolean
)
