/*
 * Builds the favorites pager, with one page per entry in `types`. A Spot entry gets
 * `NTSFavoriteController`, a Futures entry gets `FutureFavoriteMarketController`, and the tab
 * titles come from the same list. Conductor calls `configureRouter` for each page. A root
 * controller is only set when the page's router has none yet, so a router that already holds a
 * controller keeps it.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

import android.content.Context
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketController
import com.obvator.poloniex.main.markets.container.MarketsType
import com.obvator.poloniex.main.markets.newtradesys.NTSFavoriteController
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController

class FavoritePagerAdapter(
    host: Controller,
    val context: Context,
) : RouterPagerAdapter(host) {

    /**
     * The list order decides page order and titles. The caller must notify the adapter after
     * replacing the list.
     */
    var types: List<MarketsType> = listOf()

    override fun getCount(): Int {

        return types.size
    }

    override fun configureRouter(router: Router, position: Int) {

        // A router that already has a root is left alone, so its existing controller stack is kept
        // rather than replaced.
        if (router.hasRootController()) {

        } else {

            // A position outside the list gives null here, and any type other than Spot or Futures
            // leaves the page without a controller.
            val mType = types.getOrNull(position)
            val mProvider: LazyMvvmController<*, *>? = if (mType == MarketsType.Spot) {
                NTSFavoriteController()
            } else if (mType == MarketsType.Futures) {
                FutureFavoriteMarketController()
            } else null
            if (mProvider == null) {
                return
            }
            // The tag is derived from the position, for example "favorite_item_1" for the second
            // page.
            val mTag = "favorite_item_$position"
            val mTransaction = RouterTransaction.with(mProvider)
            mTransaction.tag(mTag)
            router.setRoot(mTransaction)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {

        val mType = types.getOrNull(position)
        // Returns null, meaning no title, for an unknown type or an out-of-range position.
        return if (mType == MarketsType.Spot) {
            context.getString(R.string.spot)
        } else if (mType == MarketsType.Futures) {
            context.getString(R.string.futures)
        } else null
    }
}
