/*
 * Drives the home page market card, where a row of top tabs (trending, gainers, new, losers) and a
 * spot/futures sub-tab row choose which cached list appears in one non-scrolling RecyclerView.
 * Code outside this holder fills the list fields, then calls refreshList, which reads marketType
 * and subType and pushes the matching list into its adapter. The tab listeners update those two
 * fields, call refreshList when one changes, and then attach the adapter that suits the new state.
 * Item clicks build a detail route through openMarketDetail, hand it to detailOpener and send a
 * click analytics event.
 */
package com.obvator.poloniex.main.home.market

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.velrivex.design.utils.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HomeNewMarketControllerBinding
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.futures.market.HomeFutureMarketListAdapter
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.obvator.poloniex.main.home.HomeAdapterCallback
import com.obvator.poloniex.main.markets.newtradesys.MarketBeanClickListener
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.obvator.poloniex.main.markets.newtradesys.dapter.HomeMarketsListAdapter
import com.obvator.poloniex.main.markets.newtradesys.dapter.HomeNewCoinListAdapter
import com.obvator.poloniex.main.markets.newtradesys.dapter.HomePreCoinListAdapter
import com.obvator.poloniex.main.markets.newtradesys.model.PreCoinBeanClickListener
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.newhome.markets.HomeMarketSubType
import com.obvator.poloniex.main.newhome.markets.HomeMarketType
import com.obvator.poloniex.main.search.result.MultiActionFunction
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher
import com.belbetor.common.analytics.DataAnalysis

class HomeMarketHolder(val binding: HomeNewMarketControllerBinding) :
    BaseHomeHolder(binding.root) {

    /**
     * Called with selectedIds, or an empty set when that is null, each time the new-coin tab gets
     * selected.
     */
    var marketSelectedCallback: HomeAdapterCallback? = null
    /**
     * Receives the relative detail route built by openMarketDetail; if it is null, clicks only
     * send analytics.
     */
    var detailOpener: HomeAdapterCallback? = null

    var selectedMarketTab: TabLayout.Tab? = null
    var selectedSubTab: TabLayout.Tab? = null
    /**
     * Both tab listeners share this flag, so only the very first selection on either tab row skips
     * the exposure event.
     */
    var tabSelectedOnce = false

    var selectedIds: Set<String>? = null

    /** Tab 曝光上报时附带的标记，上报后置回 false */
    var exposureSent: Boolean? = false

    /**
     * Serves the trending list and the spot gainers and losers lists. In the click event, index is
     * 1-based, and a bean missing from beans gives 0 because indexOf returns -1.
     */
    val marketAdapter: HomeMarketsListAdapter = HomeMarketsListAdapter(object : MarketBeanClickListener {
        override fun onBeanClick(marketBean: MarketBean) {
            openMarketDetail(marketBean.symbol, true)
            DataAnalysis.trackEvent(
                "appClick_home",
                HomeAnalysisHelp.buildToplistParams(
                    listType = marketType,
                    isSpot = true,
                    index = marketAdapter.beans.indexOf(marketBean) + 1,
                    name = marketBean.displayName
                )
            )
        }
    }, ActionDispatcher(27))

    /**
     * Shows the futures gainers and losers lists; its item action goes to a MultiActionFunction
     * bound to this holder.
     */
    val futureAdapter: HomeFutureMarketListAdapter =
        HomeFutureMarketListAdapter(MultiActionFunction(this, 13)::invoke)

    /**
     * Attached to marketsList only while the new-coin tab is active.
     */
    val newCoinAdapter: HomeNewCoinListAdapter = HomeNewCoinListAdapter(object: MarketBeanClickListener {
        override fun onBeanClick(marketBean: MarketBean) {
            openMarketDetail(marketBean.symbol, true)
            DataAnalysis.trackEvent(
                "appClick_home",
                HomeAnalysisHelp.buildToplistParams(
                    listType = marketType,
                    isSpot = true,
                    index = newCoinAdapter.items.indexOf(marketBean) + 1,
                    name = marketBean.displayName
                )
            )
        }
    }, ActionDispatcher(28))

    /**
     * Lives in rvPreCoin rather than marketsList, and its click event carries no name parameter,
     * unlike the other adapters.
     */
    val preCoinAdapter: HomePreCoinListAdapter = HomePreCoinListAdapter(object : PreCoinBeanClickListener {
        override fun onPreCoinBeanClick(preCoinBean: PreCoinBean) {
            openMarketDetail(preCoinBean.symbol, true)
            DataAnalysis.trackEvent(
                "appClick_home",
                HomeAnalysisHelp.buildToplistParams(
                    listType = marketType,
                    isSpot = true,
                    index = preCoinAdapter.items.indexOf(preCoinBean) + 1
                )
            )
        }
    })

    /**
     * The default matches the else branch of the tab position mapping, so it agrees with the state
     * before any tab is selected.
     */
    var marketType: HomeMarketType = HomeMarketType.TRENDING
    var subType: HomeMarketSubType = HomeMarketSubType.SPOT
    var redDotView: View? = null
    /**
     * The lists from here to futureLosersList are caches that code outside this holder assigns.
     * Assigning one changes nothing on screen until refreshList runs.
     */
    var trendingList: List<MarketBean> = emptyList()
    var spotGainersList: List<MarketBean> = emptyList()
    var newCoinList: List<MarketBean> = emptyList()
    var preCoinList: List<PreCoinBean> = emptyList()
    var spotLosersList: List<MarketBean> = emptyList()
    var futureGainersList: List<FutureMarketBean> = emptyList()
    var futureLosersList: List<FutureMarketBean> = emptyList()
    /**
     * marketList holds the last spot list sent through submitMarkets, and contractList holds the
     * last futures list given to futureAdapter.
     */
    var marketList: List<MarketBean> = emptyList()
    var contractList: List<FutureMarketBean> = emptyList()

    /** 上次展示的新币/预发币 */
    var displayedNewCoins: List<MarketBean> = emptyList()
    var displayedPreCoins: List<PreCoinBean> = emptyList()

    companion object {
        fun create(parent: ViewGroup): HomeMarketHolder {
            return HomeMarketHolder(
                HomeNewMarketControllerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    init {
        with(binding) {
            val context: Context = root.context
            // Vertical scrolling is turned off so the list lays out every row inside the outer
            // scrolling page, with nested scrolling disabled to match.
            val manager: LinearLayoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            marketsList.layoutManager = manager
            marketsList.isNestedScrollingEnabled = false
            // With no item animator, DiffUtil updates appear at once, without change animations.
            marketsList.itemAnimator = null
            marketsList.adapter = marketAdapter
            val divider = DividerItemDecoration(marketsList.context, manager.orientation)
            ContextCompat.getDrawable(root.context, R.drawable.divider)?.let {
                divider.setDrawable(it)
            }
            marketsList.addItemDecoration(divider)

            val preCoinManager: LinearLayoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rvPreCoin.layoutManager = preCoinManager
            rvPreCoin.isNestedScrollingEnabled = false
            rvPreCoin.itemAnimator = null
            rvPreCoin.adapter = preCoinAdapter
            // This decoration comes from the design library and takes its drawable through the
            // divider property instead of setDrawable.
            val divider2 =
                com.velrivex.design.widgets.DividerItemDecoration(
                    rvPreCoin.context,
                    preCoinManager.orientation
                )
            ContextCompat.getDrawable(root.context, R.drawable.divider)?.let {
                divider2.divider = it
            }
            rvPreCoin.addItemDecoration(divider2)

            // 新币 tab 的红点提示
            tabs.getTabAt(2)?.setCustomView(R.layout.tab_red_dot_layout)
            // The red dot stays null if tab 2 does not exist; it is hidden once the new-coin tab
            // is selected.
            redDotView = tabs.getTabAt(2)?.customView?.findViewById(R.id.red_dot)
            // The listener is not attached yet, so the label and pre-coin container are set from
            // the tab that starts out selected.
            if (tabs.selectedTabPosition == 2) {
                changeLabelTextview.text = context.getString(R.string.quote_change_time)
            } else {
                preCoinContainer.visibility = View.GONE
                changeLabelTextview.text = context.getString(R.string._24h_change)
            }

            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    selectedMarketTab = tab
                    // Positions 1, 2 and 3 map to gainers, new and losers; position 0 or a null
                    // tab maps to trending.
                    val type = when (tab?.position) {
                        1 -> HomeMarketType.GAINERS
                        2 -> HomeMarketType.NEW
                        3 -> HomeMarketType.LOSERS
                        else -> HomeMarketType.TRENDING
                    }
                    // refreshList runs before the adapter swap below, so the adapter that gets
                    // attached already holds the current list.
                    if (marketType != type) {
                        marketType = type
                        refreshList()
                    }
                    // For the new-coin tab the pre-coin container stays as it is; refreshList
                    // shows it only when filtered pre-coins exist.
                    if (marketType != HomeMarketType.NEW) {
                        changeLabelTextview.text = context.getString(R.string._24h_change)
                        preCoinContainer.visibility = View.GONE
                    } else {
                        changeLabelTextview.text = context.getString(R.string.quote_change_time)
                    }
                    // Only gainers and losers offer the spot/futures choice, so only they show
                    // subTabs and pick an adapter by subType.
                    if (marketType == HomeMarketType.GAINERS || marketType == HomeMarketType.LOSERS) {
                        subTabs.visibility = View.VISIBLE
                        marketsList.adapter =
                            if (subType == HomeMarketSubType.SPOT) marketAdapter else futureAdapter
                    } else {
                        subTabs.visibility = View.GONE
                        if (marketType == HomeMarketType.NEW) {
                            marketsList.adapter = newCoinAdapter
                            redDotView?.visibility = View.GONE
                            marketSelectedCallback?.invoke(selectedIds ?: mutableSetOf<String>())
                        } else {
                            marketsList.adapter = marketAdapter
                        }
                    }
                    // The first selection overall sends no exposure event; every later selection
                    // sends one.
                    if (!tabSelectedOnce) {
                        tabSelectedOnce = true
                    } else {
                        DataAnalysis.trackEvent(
                            "appExposure_home",
                            HomeAnalysisHelp.buildToplistParams(
                                listType = marketType,
                                isSpot = if (subTabs.visibility == View.VISIBLE) (subType == HomeMarketSubType.SPOT) else null,
                                isTabExposure = exposureSent
                            )
                        )
                        // exposureSent is reset after each top-tab exposure, so a true value set
                        // from outside affects only the next report.
                        exposureSent = false
                    }
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {
                }

            })
            subTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    selectedSubTab = tab
                    val type = when (tab?.position) {
                        1 -> HomeMarketSubType.FUTURES
                        else -> HomeMarketSubType.SPOT
                    }
                    // A sub-tab change while trending or new is showing still calls refreshList,
                    // which submits the current top-tab list again.
                    if (subType != type) {
                        subType = type
                        refreshList()
                    }
                    // Outside gainers and losers, the sub-tab choice is only recorded and takes
                    // effect later, when one of those tabs is selected.
                    if (marketType == HomeMarketType.GAINERS || marketType == HomeMarketType.LOSERS) {
                        marketsList.adapter =
                            if (subType == HomeMarketSubType.SPOT) marketAdapter else futureAdapter
                    }
                    if (!tabSelectedOnce) {
                        tabSelectedOnce = true
                    } else {
                        // Unlike the top-tab event, this one sends no isTabExposure and leaves
                        // exposureSent unchanged.
                        DataAnalysis.trackEvent(
                            "appExposure_home",
                            HomeAnalysisHelp.buildToplistParams(
                                listType = marketType,
                                isSpot = if (subTabs.visibility == View.VISIBLE) (subType == HomeMarketSubType.SPOT) else null
                            )
                        )
                    }
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {
                }

            })

            // The "more" view's click goes to a WeldaNiaDetailLambda bound to this holder.
            ViewUtils.onClick(tvMore, WeldaNiaDetailLambda(this@HomeMarketHolder, 22)::invoke)
        }
    }

    /**
     * Sends the cached list for the current marketType/subType pair to its adapter. Spot lists go
     * through submitMarkets, futures lists replace futureAdapter's items directly, and the
     * new-coin tab updates both the pre-coin and new-coin adapters.
     */
    fun refreshList() {
        when (marketType) {
            HomeMarketType.TRENDING -> {
                submitMarkets(trendingList)
                return
            }
            HomeMarketType.GAINERS -> {
                if (subType == HomeMarketSubType.SPOT) {
                    submitMarkets(spotGainersList)
                } else {
                    contractList = futureGainersList
                    futureAdapter.updateItems(contractList)
                }
                return
            }
            HomeMarketType.NEW -> {
                // 只展示 cutdownTime 大于 0 的预发币，最多 3 个，其余位置留给新币
                val filterPreCoinList =
                    preCoinList.filter { it.cutdownTime > 0 }.take(3)
                displayedPreCoins = filterPreCoinList
                // The diff must be computed against the old items before items is replaced, and
                // dispatched afterward, or the adapter would compare the new list with itself.
                val preCoinDiff = HomePreCoinListAdapter.PreCoinBeanDiffCallback(
                    preCoinAdapter.items, filterPreCoinList
                )
                val preCoinResult = DiffUtil.calculateDiff(preCoinDiff)
                preCoinAdapter.items = filterPreCoinList
                preCoinResult.dispatchUpdatesTo(preCoinAdapter)
                binding.preCoinContainer.visibility =
                    if (filterPreCoinList.isNotEmpty()) View.VISIBLE else View.GONE
                // Caps the total number of rows. With no pre-coins, 10 new coins show; with 2
                // pre-coins, 9 - 2 = 7; with 3, 6.
                val filterNewCoinList =
                    newCoinList.take(if (filterPreCoinList.isEmpty()) 10 else 9 - filterPreCoinList.size)
                displayedNewCoins = filterNewCoinList
                val newCoinDiff = HomeNewCoinListAdapter.MarketBeanDiffCallback(
                    newCoinAdapter.items, filterNewCoinList
                )
                val newCoinResult = DiffUtil.calculateDiff(newCoinDiff)
                newCoinAdapter.items = filterNewCoinList
                newCoinResult.dispatchUpdatesTo(newCoinAdapter)
            }
            HomeMarketType.LOSERS -> {
                if (subType == HomeMarketSubType.SPOT) {
                    submitMarkets(spotLosersList)
                } else {
                    contractList = futureLosersList
                    futureAdapter.updateItems(contractList)
                }
                return
            }
        }
    }

    /**
     * Records the list in marketList, then diffs marketAdapter's current beans against it before
     * swapping them in, so only changed rows get notified.
     */
    fun submitMarkets(markets: List<MarketBean>) {
        marketList = markets
        val diff = HomeMarketsListAdapter.MarketBeanDiffCallback(
            oldList = marketAdapter.beans,
            newList = markets
        )
        val result = DiffUtil.calculateDiff(diff)
        marketAdapter.beans = markets
        result.dispatchUpdatesTo(marketAdapter)
    }

    /**
     * Picks the spot or futures detail route by isSpot and puts the symbol in as a query
     * parameter; every caller in this holder passes true.
     */
    fun openMarketDetail(symbol: String?, isSpot: Boolean) {
        val url = if (isSpot) {
            "markets/spot/detail?symbol=$symbol"
        } else {
            "markets/futures/detail?symbol=$symbol"
        }
        detailOpener?.invoke(url)
    }

}
