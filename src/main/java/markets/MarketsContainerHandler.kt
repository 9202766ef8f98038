/*
 * Drives the markets pager of an NTSMarketsContainerController through a callback chosen by kind.
 * Kind 0 maps a RouterScreen.MarketsList position to a MarketsType and moves the pager to that
 * type's page. Any other kind builds a MarketsContainerPagerAdapter from the given type list,
 * attaches it and styles the fourth tab. Kind 0 relies on the adapter set by the other kind:
 * before it exists the lookup yields -1 and nothing moves. Both paths dereference
 * controller.binding with !!.
 */
package markets

import android.view.View
import android.widget.TextView
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.main.markets.MarketsContainerPagerAdapter
import com.obvator.poloniex.main.markets.container.MarketsType
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController

// kind 0 switches the pager to a routed market list, other kinds set up the pager for the given market types
class MarketsContainerHandler(private val controller: NTSMarketsContainerController, private val kind: kotlin.Int) : Function1<kotlin.Any?, kotlin.Any> {
    override fun invoke(p1: kotlin.Any?): kotlin.Any = when(kind) {
        0 -> {
            val route = p1 as RouterScreen.MarketsList
            // Route position 1, like any unlisted value, gives null and no page change. For
            // example, position 3 gives Favorite, and its index in marketsTypes becomes the target
            // page.
            val marketType = when (route.pos) {
                0 -> MarketsType.Spot
                2 -> MarketsType.Futures
                3 -> MarketsType.Favorite
                4 -> MarketsType.Discovery
                else  -> null
            }
            val pos = marketType?.run {
                controller.pagerAdapter?.marketsTypes?.indexOf(this) ?: -1
            } ?: -1
            if (pos != -1) {
                // The item is set only when it differs, so the page already shown is not selected
                // again.
                if (controller.binding!!.marketsPager.getCurrentItem() != pos) {
                    controller.binding!!.marketsPager.setCurrentItem(pos)
                }
            }
            Unit
        }
        else -> {
            val types = p1 as List<MarketsType>
            controller.pagerAdapter = MarketsContainerPagerAdapter(controller, controller.binding!!.rootView.context, types)
            // Every type's page stays alive off screen; for example, four types give a limit of 4.
            controller.binding!!.marketsPager.offscreenPageLimit = types.size
            controller.binding!!.marketsPager.adapter = controller.pagerAdapter
            // Index 3 is the fourth tab. With fewer tabs, getTabAt returns null and this block is
            // skipped.
            controller.binding!!.tabLayout.getTabAt(3)?.apply {
                // The custom title layout is set only once, so repeated setups reuse the existing
                // view.
                if (customView == null) {
                    setCustomView(com.obvator.poloniex.R.layout.tablayout_custom_title)
                }
                val dotView = customView?.findViewById<View>(com.obvator.poloniex.R.id.red_dot)
                val tvTitle = customView?.findViewById<TextView>(com.velrivex.poloniex.R.id.tv_title)
                // The tab's own text is copied into the custom title view.
                tvTitle?.setText(text)
                dotView?.setVisibility(
                    if (controller.sharedPreferences.getBoolean("first_token_unlock_show", true)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )
            }
            Unit
        }

    }
}
