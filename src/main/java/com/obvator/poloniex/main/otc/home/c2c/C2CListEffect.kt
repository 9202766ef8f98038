/*
 * Sealed set of three effect cases, so a when over C2CListEffect needs no else branch.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail

sealed class C2CListEffect {
    data class AdQuest(val message: String) : C2CListEffect()
    /**
     * Both Pair types are star-projected, so receivers must check or cast each component.
     */
    data class HttpExpand(val pair: Pair<*, *>) : C2CListEffect()
    data class QuoteSuccess(val detail: AdvertisementDetail) : C2CListEffect()
}
