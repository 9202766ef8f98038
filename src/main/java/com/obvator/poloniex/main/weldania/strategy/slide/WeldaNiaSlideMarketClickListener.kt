/*
 * Handles a tap on a market row in the slide drawer. It passes the chosen spot symbol to the
 * container's drawer listener and view model, closes the grid container's drawer, and then logs an
 * analytics event.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.databinding.FragmentGridStrategyContainerBinding
import com.obvator.poloniex.main.markets.newtradesys.MarketBeanClickListener
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.weldania.GridStrategyContainerFragment
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import com.belbetor.common.analytics.DataAnalysis

class WeldaNiaSlideMarketClickListener (val fragment: WeldaNiaSlideMarketFragment) : MarketBeanClickListener {
    override fun onBeanClick(marketBean: MarketBean) {
        (fragment.parentFragment as? WeldaNiaSlideMarketContainerFragment)?.let{
            // Both the symbol and the base currency name are passed on; when drawerListener is
            // null, only the view model is updated.
            it.drawerListener?.onSlideItemSelected(marketBean.symbol,marketBean.baseCurrencyName)
            (it.viewModel as WeldaNiaSlideAllMarketsViewModel).selectSymbolSpot(marketBean.symbol)
            (it.parentFragment as? GridStrategyContainerFragment)?.let { it1 ->
                (it1.binding as FragmentGridStrategyContainerBinding).drawerLayout.closeDrawers()
            }
        }
        // The event is tracked even when the parent is not a WeldaNiaSlideMarketContainerFragment;
        // tab values fall back to the given default when the preference is unset.
        DataAnalysis.trackEvent("appClick_Kline",mapOf(
            Pair("asset_type","Spot_Grib"),
            Pair("pair",fragment.currentPair),
            Pair("module_name","selectCoinList"),
            Pair("button_name","selectCoin"),
            Pair("second_Tab",fragment.sharedPreferences.getString("p_grid_second_tab","")),
            Pair("third_Tab",fragment.sharedPreferences.getString("p_grid_third_tab","")),
            Pair("selectPair",marketBean.displayName)
        ))
    }
}
