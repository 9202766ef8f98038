/*
 * Pairs a currency code, read from the JSON key "currency", with its image for icon lookup.
 */
package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.cms.CmsImg
import com.google.gson.annotations.SerializedName

data class TickerIcon(
    @SerializedName(value = "currency")
    val code: String,
    val currencyImg: CmsImg
) {
    fun getIconUrl(dark: Boolean) = currencyImg.getShowImg(dark)
}
