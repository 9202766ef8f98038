/*
 * Builds a TickerIcon in which url becomes the day link and urlDark the night link, while alt is
 * dropped.
 */
package com.velrivex.poloniex.apipolo.model

import com.velrivex.poloniex.domain.cms.CmsImg
import com.velrivex.poloniex.domain.model.TickerIcon

fun TickerIconEntity.toTickerIcon(code: String): TickerIcon {
    return TickerIcon(code = code, currencyImg = CmsImg(dayLink = url, nightLink = urlDark))
}
