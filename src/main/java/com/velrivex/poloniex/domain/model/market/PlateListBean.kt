/*
 * Holds a list of PlateBean entries as one value, with data-class equality.
 */
package com.velrivex.poloniex.domain.model.market

data class PlateListBean(
    val data: List<PlateBean>,
)
