/*
 * Shows one tab of a ranking screen, picked by the "tabType" argument: gainers or losers (spot or
 * contract, by sub-tab), new and pre-listed coins, or trending coins. setUpViews reads the
 * arguments, builds the adapters that tab needs and wires the sub-tabs. loadLazily then collects
 * the view model's state while the view is at least STARTED, caching rank lists in the fragment's
 * fields, and it relies on the tabType and adapters that setUpViews sets. refreshRankList points
 * the shared list and empty view at whichever cached list matches tabType and subType, and runs
 * both when data arrives and when a sub-tab is picked. Item clicks open spot or futures detail
 * screens through navigationManager.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.belbetor.common.analytics.DataAnalysis
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentRankListBinding
import com.obvator.poloniex.main.futures.market.HomeFutureMarketListAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.RealTimeChangeRankAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.RealTimeNewCoinRankAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.RealTimePreCoinRankAdapter
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class RankListFragment :
    BaseLazyLoadFragment<FragmentRankListBinding, RankListViewModel>(FragmentRankListBinding::inflate) {

    companion object {
        /**
         * Stores both values in the fragment arguments so they are kept when the fragment is
         * recreated; setUpViews reads them back under the same keys.
         */
        fun create(type: String, subType: Int): RankListFragment {
            val fragment = RankListFragment()
            val args = Bundle()
            args.putString("tabType", type)
            args.putInt("subType", subType)
            fragment.arguments = args
            return fragment
        }

        /**
         * Chooses one of four cached lists: subType 0 means spot and any other value means
         * contract. For example, "tab_losers" with subType 1 attaches futureMarketAdapter with
         * contractLoserList and tracks "downList-contract". For any other tabType no view changes,
         * but the event is still tracked with an empty module name.
         */
        fun refreshRankList(fragment: RankListFragment) {
            var moduleName = ""
            if (fragment.tabType == "tab_gainer") {
                if (fragment.subType == 0) {
                    moduleName = "upList-spot"
                    // The adapter is set on every call because one RecyclerView switches between
                    // the spot and contract adapters as the sub-tab changes.
                    fragment.binding.marketsList.adapter = fragment.changeRankAdapter
                    fragment.changeRankAdapter?.setNewData(fragment.spotGainerList)
                    fragment.binding.emptyView.showEmptyImage()
                    fragment.binding.emptyView.setContent(fragment.requireContext().getString(R.string.design_no_data))
                    // The empty view is shown only while the chosen list is empty.
                    fragment.binding.emptyView.isGone = fragment.spotGainerList.isNotEmpty()
                } else {
                    moduleName = "upList-contract"
                    fragment.binding.marketsList.adapter = fragment.futureMarketAdapter
                    fragment.futureMarketAdapter?.updateItems(fragment.contractGainerList)
                    fragment.binding.emptyView.showEmptyImage()
                    fragment.binding.emptyView.setContent(fragment.requireContext().getString(R.string.design_no_data))
                    fragment.binding.emptyView.isGone = fragment.contractGainerList.isNotEmpty()
                }
            } else if (fragment.tabType == "tab_losers") {
                if (fragment.subType == 0) {
                    moduleName = "downList-spot"
                    fragment.binding.marketsList.adapter = fragment.changeRankAdapter
                    fragment.changeRankAdapter?.setNewData(fragment.spotLoserList)
                    fragment.binding.emptyView.showEmptyImage()
                    fragment.binding.emptyView.setContent(fragment.requireContext().getString(R.string.design_no_data))
                    fragment.binding.emptyView.isGone = fragment.spotLoserList.isNotEmpty()
                } else {
                    moduleName = "downList-contract"
                    fragment.binding.marketsList.adapter = fragment.futureMarketAdapter
                    fragment.futureMarketAdapter?.updateItems(fragment.contractLoserList)
                    fragment.binding.emptyView.showEmptyImage()
                    fragment.binding.emptyView.setContent(fragment.requireContext().getString(R.string.design_no_data))
                    fragment.binding.emptyView.isGone = fragment.contractLoserList.isNotEmpty()
                }
            }
            // Fires on every refresh, so each data emission and each sub-tab switch counts as an
            // exposure.
            DataAnalysis.trackEvent("appExposure_rankList", mapOf("module_name" to moduleName))
        }
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Stays null until setUpViews reads the arguments, so loadLazily matches no branch before
     * that.
     */
    var tabType: String? = null
    var subType = 0
    internal var changeRankAdapter: RealTimeChangeRankAdapter? = null
    private var futureMarketAdapter: HomeFutureMarketListAdapter? = null
    private var preCoinRankAdapter: RealTimePreCoinRankAdapter? = null
    internal var newCoinRankAdapter: RealTimeNewCoinRankAdapter? = null

    //用来refresh
    var spotGainerList = listOf<MarketBean>()
    /**
     * Both spot lists are kept even while the contract sub-tab is shown, so switching sub-tabs can
     * redraw at once without waiting for new data.
     */
    var spotLoserList = listOf<MarketBean>()

    /**
     * Updated only by the future-rank collector in loadLazily.
     */
    var contractGainerList = listOf<FutureMarketBean>()
    var contractLoserList = listOf<FutureMarketBean>()

    override fun loadLazily() {
        when (tabType) {
            "tab_gainer", "tab_losers" -> {
                // mapNotNull skips states whose spot ranks are not loaded yet;
                // distinctUntilChanged stops an equal pair from redrawing the list and tracking
                // the event again.
                val spotFlow = viewModel.state.mapNotNull { it.spotRankList }.distinctUntilChanged()
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        spotFlow.collect { (gainers, losers) ->
                            spotGainerList = gainers
                            spotLoserList = losers
                            // The spot and future collectors both call refreshRankList, so
                            // whichever data arrives redraws the sub-tab that is currently
                            // selected.
                            refreshRankList(this@RankListFragment)
                        }
                    }
                }
                val futureFlow = viewModel.state.mapNotNull { it.futureRankList }.distinctUntilChanged()
                val futureOwner = viewLifecycleOwner
                futureOwner.lifecycleScope.launch {
                    futureOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        futureFlow.collect { (gainers, losers) ->
                            contractGainerList = gainers
                            contractLoserList = losers
                            refreshRankList(this@RankListFragment)
                        }
                    }
                }
            }

            "tab_new" -> {
                val preCoinFlow = viewModel.state.mapNotNull { it.preCoinList }.distinctUntilChanged()
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        preCoinFlow.collect { list ->
                            binding.preCoinContainer.isVisible = list.isNotEmpty()
                            preCoinRankAdapter?.submitList(list)
                        }
                    }
                }
                val newCoinFlow = viewModel.state.mapNotNull { it.newCoinList }.distinctUntilChanged()
                val newCoinOwner = viewLifecycleOwner
                newCoinOwner.lifecycleScope.launch {
                    newCoinOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        newCoinFlow.collect { list ->
                            newCoinRankAdapter?.setNewData(list)
                        }
                    }
                }
                // Tracked once per loadLazily call, unlike the gainer and loser events, which fire
                // on each refresh.
                DataAnalysis.trackEvent("appExposure_rankList", mapOf("module_name" to "newCoinList"))
            }

            "tab_trending" -> {
                val trendFlow = viewModel.state.mapNotNull { it.trendCoinList }.distinctUntilChanged()
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        trendFlow.collect { list ->
                            binding.marketsList.adapter = changeRankAdapter
                            changeRankAdapter?.setNewData(list)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the bottom padding changes, set to the navigation bar height so the last rows are not
     * covered; the status bar height is ignored.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            navigationBarHeight
        )
    }


    fun navigateToMarketDetail(symbol: String, isSpot: Boolean) {
        // For example, a symbol X with isSpot false gives "markets/futures/detail?symbol=X".
        val url = if (isSpot) {
            "markets/spot/detail?symbol=$symbol"
        } else {
            "markets/futures/detail?symbol=$symbol"
        }
        Uri.parse(url).navigateToUri(navigationManager).subscribe()
    }

    override fun setUpViews() {
        tabType = arguments?.getString("tabType")
        // The fallback covers missing arguments; a missing key already gives 0 from getInt.
        subType = arguments?.getInt("subType") ?: 0
        val divider = DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
        binding.marketsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(binding.root.context, R.drawable.divider)?.let { drawable ->
                divider.setDrawable(drawable)
            }
            addItemDecoration(divider)
        }
        if (tabType == "tab_new") {
            binding.changeLabelTextview.text = requireContext().getString(R.string.quote_change_time)
            binding.rvPreCoin.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // Pre-listed coins always open the spot detail screen.
                preCoinRankAdapter = RealTimePreCoinRankAdapter { preCoin -> navigateToMarketDetail(preCoin.symbol, true) }
                adapter = preCoinRankAdapter
                // the pre-coin list shares the divider of the markets list
                addItemDecoration(divider)
            }
            newCoinRankAdapter = RealTimeNewCoinRankAdapter()
            // Resolves the item by position when clicked, so the click follows whatever data the
            // adapter holds at that moment.
            newCoinRankAdapter!!.setOnItemClickListener { _, _, position ->
                newCoinRankAdapter?.getItem(position)?.let { navigateToMarketDetail(it.symbol, true) }
            }
            // In "tab_new", changeRankAdapter and futureMarketAdapter stay null.
            binding.marketsList.adapter = newCoinRankAdapter
        } else {
            binding.preCoinContainer.isGone = true
            binding.changeLabelTextview.text = requireContext().getString(R.string._24h_change)
            // No adapter is attached here; for gainers and losers refreshRankList attaches one,
            // and for trending the first emission does.
            changeRankAdapter = RealTimeChangeRankAdapter()
            // Contract rows open the futures detail screen, while spot rows, handled just below,
            // open spot detail.
            futureMarketAdapter = HomeFutureMarketListAdapter { bean -> navigateToMarketDetail(bean.symbol, false) }
            changeRankAdapter?.setOnItemClickListener { _, _, position ->
                changeRankAdapter?.getItem(position)?.let { navigateToMarketDetail(it.symbol, true) }
            }
        }
        if (tabType == "tab_gainer" || tabType == "tab_losers") {
            binding.subTabs.apply {
                isVisible = true
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // The tab position becomes subType, so tab 0 is spot and tab 1 is contract
                        // in refreshRankList.
                        subType = tab.position
                        refreshRankList(this@RankListFragment)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}

                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
                // The listener is attached first, so selecting a non-zero subType from the
                // arguments triggers refreshRankList; if that tab is already selected, the empty
                // onTabReselected runs instead.
                selectTab(getTabAt(subType))
            }
        } else {
            // Other tabs have no spot and contract split, so the sub-tabs are hidden.
            binding.subTabs.isGone = true
        }
    }


}
