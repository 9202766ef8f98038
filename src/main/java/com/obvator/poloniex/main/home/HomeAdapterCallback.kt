package com.obvator.poloniex.main.home

import com.velrivex.poloniex.domain.cms.CmsHomeAdBanner
import com.velrivex.poloniex.domain.cms.CmsHomeCarousel
import com.velrivex.poloniex.domain.cms.CmsHomePromos
import com.obvator.poloniex.main.home.promotiles.PromoTilesEvent


class HomeAdapterCallback(
    private val adapter: HomeAdapter,
    private val type: Int,
) : Function1<@ParameterName("p1") Any?, Any?> {
    /**
     * Casts depend on type, so a wrong argument for the configured type throws ClassCastException
     * instead of being ignored.
     */
    override fun invoke(p1: Any?): Any? {
        when(type) {
            // Type 0 is a periodic tick over every cached holder; the tick value is unused and
            // time comes from System.currentTimeMillis.
            0 ->
            {
                val time = p1 as Long
                val list = adapter.holderCache
                for (i in 0 until list.size()) {
                    val key = list.keyAt(i)
                    val holder = list.valueAt(i) as BaseHomeHolder
                    // Holders keeping the default interval of -1 are never refreshed.
                    if (holder.getRefreshInterval() > 0) {
                        val now = System.currentTimeMillis()
                        var last = holder.lastRefreshTime
                        // The first tick only records the time, so refreshing starts one interval
                        // later. With interval 5000, last 10000 and now 14000, 4000 < 5000 skips;
                        // at now 15000 it refreshes and last becomes 15000.
                        if (last <= 0) {
                            holder.lastRefreshTime = now
                        } else {
                            var interval = now - last
                            if (interval >= holder.getRefreshInterval()) {
                                holder.lastRefreshTime = now
                                holder.onRefresh();
                            }
                        }
                    }
                }
            }
            1 ->
            {
                adapter.onNoticeClick?.invoke(p1 as String)

            }
            2 ->
            {
                // Unwraps the promo tile page event to its link before calling the banner
                // listener.
                adapter.onBannerClick?.invoke((p1 as PromoTilesEvent.PageClicked).promoTile.link)

            }
            3 ->
            {
                adapter.onBannerClick?.invoke(p1 as String)

            }
            4 ->
            {
                adapter.onBannerClick?.invoke(p1 as String)

            }
            5 ->
            {
                adapter.onNavButtonClick?.invoke(p1 as String)

            }
            6 ->
            {
                adapter.onBannerClick?.invoke(p1 as String)

            }
            7 ->
            {
                adapter.onBannerClick?.invoke(p1 as String)

            }
            8 ->
            {
                adapter.onBannerClick?.invoke(p1 as String)

            }
            9 ->
            {
                adapter.onBannerClick?.invoke(p1 as String)

            }
            10 ->
            {
                adapter.onBannerClick?.invoke(p1 as String)

            }
            11 ->
            {
                adapter.onAdClick?.invoke(p1 as String)

            }
            12 ->
            {
                // A route string opens like the other links; a product goes to the earn listener.
                if (p1 is String) adapter.onNavButtonClick?.invoke(p1) else adapter.onEarnClick?.invoke(p1 as Any)

            }
            13 ->
            {
                // Same split as type 12: strings go to navigation and other values to
                // onMarketClick.
                if (p1 is String) adapter.onNavButtonClick?.invoke(p1) else adapter.onMarketClick?.invoke(p1 as Any)


            }
            else ->
            {
                // Unlisted types also go to onBannerClick and need a String.
                adapter.onBannerClick?.invoke(p1 as String)

            }
        }
        return Unit
    }

    /** The ad holder's promo tiles and banners hand their item; its link goes to the ad listener. */
    fun onAdvertClick(item: Any, position: Int = 0) {
        // Any item that is neither CmsHomePromos nor CmsHomeAdBanner throws ClassCastException.
        // The position is ignored, and where the link goes depends on the type this callback was
        // built with.
        invoke(if (item is CmsHomePromos) item.link else (item as CmsHomeAdBanner).link)
    }

    fun onCarouselClick(carousel: CmsHomeCarousel, position: Int) {
        // Position is unused; the link is routed by the constructor's type like any other invoke.
        invoke(carousel.link)
    }

}
