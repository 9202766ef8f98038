/*
 * Carries a project's points settings. Gson reads exchangeState through BooleanTypeAdapter instead
 * of its default boolean handling.
 */
package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and fields
 * missing from the input keep these values.
 */
data class BrilavoPointsInfo(
    val pointsSymbol: String = "",
    @JsonAdapter(BooleanTypeAdapter::class)
    val exchangeState: Boolean = false,
    val brilavoProjectId: String = "",
    val userHolder: String? = "",
    val allowExchange: String? = ""
)
