/*
 * Gson reads and writes isSuper through BooleanTypeAdapter instead of its default boolean
 * handling; the field is mutable.
 */
package com.velrivex.poloniex.domain.model.news

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

data class ContentUserInfo(
    @JsonAdapter(BooleanTypeAdapter::class)
    var isSuper: Boolean,
)
