/*
 * The outcomes a home-page flow can report: progress and refresh states, errors, customer changes,
 * banner timing, and loaded markets.
 */
package com.velrivex.poloniex.domain.homepage



import com.velrivex.poloniex.domain.model.HomeMarkets
import com.velrivex.poloniex.domain.model.Customer
sealed class HomePageResult {
    class InProgress : HomePageResult()
    class Refreshing : HomePageResult()
    class RefreshFinished : HomePageResult()
    /**
     * The message may be null, so any display needs fallback text.
     */
    data class Error(val message: String? = null) : HomePageResult()
    data class CustomerChangedEvent(val customer: Customer? = null) : HomePageResult()
    /**
     * The timestamp is 0 when none is given.
     */
    data class NextAnnouncementBannerTimeEvent(val timestamp: Long = 0) : HomePageResult()
    data class HomeMarketsSuccess(val homeMarkets: HomeMarkets) : HomePageResult()
}
