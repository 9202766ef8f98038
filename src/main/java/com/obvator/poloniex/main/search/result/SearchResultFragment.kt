/*
 * Shows the "All" tab of global search, with up to three matching spot symbols, futures symbols
 * and earn products, each in its own list section, and an empty-state label when no section has
 * matches. observeData starts six coroutines that collect the search manager's streams. Four of
 * them store the latest spot list, futures list, earn list or search text in fields and call
 * refreshResults, which rebuilds all three sections from those fields. The other two copy live
 * ticker values into the symbol items already shown. setUpViews binds the adapters and the "More"
 * buttons, and analyzeSearch reports whether any adapter currently holds results.
 */
package com.obvator.poloniex.main.search.result

import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.obvator.poloniex.main.search.GlobalSearchType
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.ControllerGlobalSearchResultBinding
import com.obvator.poloniex.main.brilavo.viewmodel.ViewActionInvoker
import com.obvator.poloniex.main.search.BaseFavFragment
import com.obvator.poloniex.main.search.SearchAnalysisInterface
import com.obvator.poloniex.main.search.SearchEarnAdapter
import com.obvator.poloniex.main.search.SearchSymbolAdapter
import com.obvator.poloniex.main.search.filterEarnList
import com.obvator.poloniex.main.search.filterSymbolList
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

class SearchResultFragment : BaseFavFragment<ControllerGlobalSearchResultBinding, SearchResultViewModel>(
        ControllerGlobalSearchResultBinding::inflate),
        SearchAnalysisInterface {

    /**
     * Spot rows; assigned in init so that it can share one favourite callback with futureAdapter.
     */
    private val spotAdapter: SearchSymbolAdapter

    private val futureAdapter: SearchSymbolAdapter

    /**
     * Taps on earn rows are forwarded to a MultiActionFunction built for this fragment.
     */
    private val earnAdapter = SearchEarnAdapter { MultiActionFunction(this, 1).invoke(it) }

    init {
        // Spot and futures adapters share one action handler
        val viewActionInvoker = ViewActionInvoker(this, 2)
        // Turns the adapters' four-argument favourite callback into an invoker call; the search
        // type is dropped, the values go in the order symbol, isFavorite, isSpot, and a null
        // fourth argument is passed.
        val favoriteAction = { symbol: String, isSpot: Boolean, isFavorite: Boolean, _: GlobalSearchType ->
            viewActionInvoker.invoke(symbol, isFavorite, isSpot, null)
            Unit
        }
        // Both symbol adapters get the same favoriteAction but different SymbolClickAction
        // handlers.
        spotAdapter = SearchSymbolAdapter(false, SymbolClickAction(this, 0), favoriteAction)
        futureAdapter = SearchSymbolAdapter(false, SymbolClickAction(this, 1), favoriteAction)
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var searchManager: GlobalSearchManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * These four fields hold the most recent value of each stream; they stay empty until the first
     * emission, and refreshResults reads all of them, so an update to any one rebuilds every
     * section.
     */
    private var spotItems: List<GlobalSearchSymbolItem> = emptyList()

    private var futureItems: List<GlobalSearchSymbolItem> = emptyList()

    private var earnItems: List<SpotEarnProductItem> = emptyList()

    private var searchText: String = ""

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /**
         * 全局搜索结果刷新
         */
        private fun refreshResults(fragment: SearchResultFragment) {
            // Becomes true once any section has at least one match; it decides whether tvEmpty is
            // shown.
            var result = false

            // 现货
            val spotList = filterSymbolList(fragment.searchText, fragment.spotItems).take(3)
            fragment.spotAdapter.submitList(spotList)
            if (spotList.isNotEmpty()) {
                fragment.binding.groupSpot.visibility = View.VISIBLE
                result = true
            } else {
                fragment.binding.groupSpot.visibility = View.GONE
            }

            // 合约
            val futureList = filterSymbolList(fragment.searchText, fragment.futureItems).take(3)
            fragment.futureAdapter.submitList(futureList)
            if (futureList.isNotEmpty()) {
                fragment.binding.groupFutures.visibility = View.VISIBLE
                result = true
            } else {
                fragment.binding.groupFutures.visibility = View.GONE
            }

            // 赚币
            val earnList = filterEarnList(fragment.searchText, fragment.earnItems).take(3)
            val earnAdapter = fragment.earnAdapter
            // The earn adapter is updated by hand: the diff must be taken against the old items
            // before they are replaced, then dispatched so only changed rows are notified.
            val diffResult = DiffUtil.calculateDiff(earnAdapter.DiffCallback(earnAdapter.items, earnList))
            earnAdapter.items = earnList
            diffResult.dispatchUpdatesTo(earnAdapter)
            if (earnList.isNotEmpty()) {
                fragment.binding.groupEarn.visibility = View.VISIBLE
                result = true
            } else {
                fragment.binding.groupEarn.visibility = View.GONE
            }

            // 空态
            if (result) {
                fragment.binding.tvEmpty.visibility = View.GONE
            } else {
                fragment.binding.tvEmpty.visibility = View.VISIBLE
            }
        }

        /**
         * 上报搜索结果点击事件
         */
        fun trackSearchClick(map: Map<String, String>) {
            // Sends the same event name that the "More" buttons in setUpViews log.
            DataAnalysis.trackEvent("appClick_searchResult", map)
        }
    }

    /**
     * is_result reads the adapters as filled by the last refresh, not the raw streams; it is
     * "True" if any of the three holds at least one item.
     */
    override fun analyzeSearch(text: String): Map<String, String> =
            mapOf("tab" to "All", "search_term" to text,
                "is_result" to if (spotAdapter.items.size > 0 || futureAdapter.items.size > 0 || earnAdapter.items.size > 0) "True" else "False")

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the bottom padding changes, set to the navigation bar height; the status bar height
        // is ignored and the other sides are kept.
        binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, navigationBarHeight)
    }

    override fun observeData() {

        // 现货合约搜索结果
        lifecycleScope.launchWhenResumed {
            searchManager.streamSpotList().asFlow()
                    .collectLatest { list ->
                        spotItems = list
                        refreshResults(this@SearchResultFragment)
                    }
        }
        lifecycleScope.launchWhenResumed {
            searchManager.streamFutureList().asFlow()
                    .collectLatest { list ->
                        futureItems = list
                        refreshResults(this@SearchResultFragment)
                    }
        }

        // 理财搜索结果
        lifecycleScope.launchWhenResumed {
            searchManager.streamEarnList().asFlow()
                    .collectLatest { list ->
                        earnItems = ArrayList<SpotEarnProductItem>().apply { list.forEach { addAll(it.productList) } }
                        refreshResults(this@SearchResultFragment)
                    }
        }

        // 搜索关键字
        lifecycleScope.launchWhenResumed {
            searchManager.streamSearchText().asFlow()
                    .collectLatest {
                        searchText = it
                        refreshResults(this@SearchResultFragment)
                    }
        }

        // 现货行情
        lifecycleScope.launchWhenResumed {
            searchManager.streamSpotTicker().asFlow()
                    .collectLatest {
                        // Ticker data changes the shown items in place, matched by symbol; empty
                        // strings become null instead of being parsed, and symbols missing from
                        // the ticker keep their old values.
                        spotAdapter.items.forEach { item ->
                            it.find { it.symbol == item.symbol }?.run {
                                item.price = this.close.takeIf { it.isNotEmpty() }?.toBigDecimal()
                                item.percentChange = this.dailyChange.takeIf { it.isNotEmpty() }?.toDouble()
                                item.volume = this.amount.takeIf { it.isNotEmpty() }?.toBigDecimal()
                            }
                        }
                        // A full refresh is used because the items were changed in place, so no
                        // list diff would see the change.
                        spotAdapter.notifyDataSetChanged()
                    }
        }

        // 合约行情
        lifecycleScope.launchWhenResumed {
            searchManager.streamFutureTicker().asFlow()
                    .collectLatest {
                        futureAdapter.items.forEach { item ->
                            it.find { it.s == item.symbol }?.run {
                                item.price = this.c
                                item.percentChange = this.dC?.toDouble()
                                item.volume = this.qty
                                futureAdapter.notifyDataSetChanged()
                            }
                        }
                    }
        }
    }

    override fun setUpViews() {
        // Each list has its own vertical scrolling turned off.
        binding.listSpot.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.listSpot.adapter = spotAdapter
        binding.listFuture.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.listFuture.adapter = futureAdapter
        binding.listEarn.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.listEarn.adapter = earnAdapter

        ViewUtils.onClick(binding.tvSpotMore) {
            // Opens the markets list at the spot position and logs the click with subTop_tab
            // "Spot".
            navigationManager.navigateTo(RouterScreen.MarketsList(RouterScreen.MarketsList.SPOT_POS))
            //上报
            DataAnalysis.trackEvent("appClick_searchResult", mapOf("top_tab" to "All","subTop_tab" to "Spot","click_element" to "More"))
        }
        ViewUtils.onClick(binding.tvFutureMore) {
            navigationManager.navigateTo(RouterScreen.MarketsList(RouterScreen.MarketsList.FUTURES_POS))
            //上报
            DataAnalysis.trackEvent("appClick_searchResult", mapOf("top_tab" to "All","subTop_tab" to "Futures","click_element" to "More"))
        }
        ViewUtils.onClick(binding.tvEarnMore) {
            // The earn route goes through handleInternalUri, and its result is subscribed to with
            // no callbacks.
            navigationManager.handleInternalUri(Uri.parse("/earn")).subscribe()
            //上报
            DataAnalysis.trackEvent("appClick_searchResult", mapOf("top_tab" to "All","subTop_tab" to "Earn","click_element" to "More"))
        }
    }
}
