/*
 * Named option whose mutable select flag starts false and can change in place.
 */
package com.velrivex.poloniex.domain.model

data class KlineShowTypeBean(
    val id: Int,
    val name: String,
    var select: Boolean = false
)
