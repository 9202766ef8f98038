/*
 * Routes item taps from three list adapters on the market-change screen back into their fragment,
 * choosing the behaviour by the clickType given at construction. Types 0 and 1 write the same
 * position into both the tab row adapter and the popup grid adapter so the two stay in step. They
 * then store the tapped type, clear the view model's selectedType and reload data for that type.
 * Any other clickType treats the item as a signal row, opens its spot detail page through an
 * internal URI and logs an analytics event.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.poloniex.domain.model.market.ChangeBean
import com.velrivex.poloniex.domain.model.market.MarketChangeTypeBean
import com.belbetor.common.analytics.DataAnalysis

/**
 * Every branch reads the fragment's adapters, binding, view model and navigation manager directly,
 * so these must be set up before the first tap arrives.
 */
class MarketChangeItemClickListener(val fragment: MarketChangeFragment, val clickType: Int) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (clickType) {
            // signal type tab
            0 -> {
                fragment.tabAdapter.selectedPosition = position
                fragment.tabAdapter.notifyDataSetChanged()
                fragment.tabGridAdapter.selectedPosition = position
                fragment.tabGridAdapter.notifyDataSetChanged()
                // The cast assumes the tab adapters hold MarketChangeTypeBean items; an adapter of
                // another item type would throw ClassCastException here.
                var data = adapter.data[position] as MarketChangeTypeBean
                fragment.selectedTabId = data.type
                fragment.viewModel.selectedType = null
                fragment.viewModel.getMarketChangeData(data.type)
                fragment.binding.rvGridTab.smoothScrollToPosition(position)
                DataAnalysis.trackEvent(
                    "appClick_exchangeSignal",
                    mapOf("module_name" to "signalType", "type" to data.type.toString())
                )
            }
            // signal type grid in the popup
            1 -> {
                fragment.tabAdapter.selectedPosition = position
                fragment.tabAdapter.notifyDataSetChanged()
                fragment.binding.rvTab.smoothScrollToPosition(position)
                fragment.tabGridAdapter.selectedPosition = position
                fragment.tabGridAdapter.notifyDataSetChanged()
                // Unlike type 0, the popup closes and the horizontal row rvTab scrolls, not the
                // grid.
                fragment.hidePopup()
                var data = adapter.data[position] as MarketChangeTypeBean
                fragment.selectedTabId = data.type
                fragment.viewModel.selectedType = null
                fragment.viewModel.getMarketChangeData(data.type)
            }
            else -> {//交易信号
                val data = (adapter.data[position] as ChangeBean)
                // For a symbol BTC_USDT the URI becomes markets/spot/detail?symbol=BTC_USDT, which
                // has no scheme and is handed to the navigation manager as is.
                val url = "markets/spot/detail?symbol=" + data.symbol

                fragment.navigationManager.handleInternalUri(Uri.parse(url)).subscribe()
                DataAnalysis.trackEvent(
                    "appClick_marketsDiscovery",
                    mapOf("module_name" to "changeSignalListPage", "type" to data.type.toString())
                )
            }


        }
    }


}
