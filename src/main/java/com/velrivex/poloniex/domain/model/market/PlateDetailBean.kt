/*
 * Immutable pairing of one plate's info with a currency list; neither has a default.
 */
package com.velrivex.poloniex.domain.model.market

data class PlateDetailBean(
    val plateInfo: PlateInfoBean,
    val currencyList: List<CurrencyBean>
)
