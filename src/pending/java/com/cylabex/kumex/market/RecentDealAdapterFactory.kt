/*
 * Supplies the lazy initializer that builds the recent-deal adapter with its row layout.
 */
package com.cylabex.kumex.market

import com.cylabex.kumex.R

internal object RecentDealAdapterFactory : () -> RecentDealAdapter {
    override fun invoke(): RecentDealAdapter {
        return RecentDealAdapter(R.layout.bkumex_item_market_recent_deal)
    }
}
