/*
 * Events from the promo tile carousel: a tile tap, a page change stamped with a time, and a bare
 * page step.
 */
package com.obvator.poloniex.main.home.promotiles

import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.model.PromoTile

sealed class PromoTilesEvent : UiEvent {
    data class PageClicked(val promoTile: PromoTile, val position: Int) : PromoTilesEvent()
    data class PageChanged(val position: Int, val timestamp: Long) : PromoTilesEvent()

    class PageIncremented : PromoTilesEvent()
}
