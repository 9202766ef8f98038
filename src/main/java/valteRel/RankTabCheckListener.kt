/*
 * Switches the real-time rank section between gainers, losers and new listings when a radio tab is
 * checked. Each tab stores its number in holder.selectedTab, puts an adapter on the shared coin
 * list, sets the column title and loads items from the holder. It then sends an exposure event
 * naming the list. The new-listings tab also fills a separate pre-listing strip and trims both
 * lists so that together they show at most five rows. Radio group auto-tracking runs last for
 * every id.
 */
package valteRel

import android.view.View
import android.widget.RadioGroup
import com.velrivex.design.view.PoloEmptyView
import com.obvator.poloniex.R
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.RealTimeRankHolder
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RankTabCheckListener(
    private val holder: RealTimeRankHolder,
    private val emptyView: PoloEmptyView
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val changeAdapter = holder.changeAdapter
        val binding = holder.binding
        // An id other than the three tabs changes nothing here but is still passed to the
        // auto-tracking below.
        when (checkedId) {
            R.id.rg_gainers -> {
                // RankItemClickListener reads this value to label click events as upList.
                holder.selectedTab = 1
                binding.rvCoin.adapter = changeAdapter
                // The empty view is only attached to the change adapter, so the new-list tab has
                // none set here.
                changeAdapter.setEmptyView(emptyView)
                // The pre-coin strip is only used by the new-list tab, so the gainers and losers
                // tabs hide it.
                binding.preCoinContainer.visibility = View.GONE
                binding.tvChangeTitle.text =
                    binding.root.context.getString(com.velrivex.design.R.string._24h_change)
                changeAdapter.setNewData(holder.loserItems)

                DataAnalysis.trackEvent(
                    "appExposure_marketsDiscovery",
                    mapOf(
                        Pair("module_name", "toplist"),
                        Pair("module_position", "upList")
                    )
                )
            }
            R.id.rg_losers -> {
                holder.selectedTab = 3
                binding.preCoinContainer.visibility = View.GONE
                binding.rvCoin.adapter = changeAdapter
                changeAdapter.setEmptyView(emptyView)
                binding.tvChangeTitle.text =
                    binding.root.context.getString(com.velrivex.design.R.string._24h_change)
                changeAdapter.setNewData(holder.changeItems)

                DataAnalysis.trackEvent(
                    "appExposure_marketsDiscovery",
                    mapOf(
                        Pair("module_name", "toplist"),
                        Pair("module_position", "downList")
                    )
                )
            }
            R.id.rg_new_list -> {
                holder.selectedTab = 2
                val preCoinAdapter = holder.preCoinAdapter
                val newCoinAdapter = holder.newCoinAdapter
                binding.rvCoin.adapter = newCoinAdapter
                binding.preCoinContainer.visibility = View.VISIBLE
                binding.tvChangeTitle.text =
                    binding.root.context.getString(com.velrivex.design.R.string.quote_change_time)
                binding.rvPreCoin.adapter = preCoinAdapter
                // At most three pre-listed coins; the new-coin list fills the rest up to five rows.
                val result = holder.preCoinItems.filter { it.cutdownTime > 0 }.take(3)
                // The strip is hidden when no pre-listed coin has a positive cutdownTime.
                binding.preCoinContainer.visibility = if (result.isNotEmpty()) View.VISIBLE else View.GONE
                // With two pre-listed coins the new-coin list is cut to 3 items, for five rows in
                // total. With none it keeps 5.
                holder.volumeItems =
                    holder.newCoinItems.take(if (result.isNotEmpty()) 5 - result.size else 5)
                preCoinAdapter.submitList(result)
                // volumeItems is stored on the holder before it is handed to the adapter, so the
                // holder keeps the trimmed list.
                newCoinAdapter.setNewData(holder.volumeItems)

                DataAnalysis.trackEvent(
                    "appExposure_marketsDiscovery",
                    mapOf(
                        Pair("module_name", "toplist"),
                        Pair("module_position", "newCoinList")
                    )
                )
            }
        }
        // Runs after the exposure event for whichever tab was checked.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
