/*
 * Immutable wrapper around a list of PlateBean values, with no default list.
 */
package com.velrivex.poloniex.domain.model.market

data class PlateHotBean(
    val list: List<PlateBean>
)
