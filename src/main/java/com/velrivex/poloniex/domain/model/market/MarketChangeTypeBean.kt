/*
 * Immutable value pairing an optional numeric type code with a required name.
 */
package com.velrivex.poloniex.domain.model.market

data class MarketChangeTypeBean(
    val type: Int? = null,
    val typeName: String
)
