/*
 * Shows one page of market rows inside a slide panel, fed by the parent
 * SlideAllMarketsController's view model. The parent's zone and market-list results fill the
 * allMarkets cache, which is then filtered to favourites or to the markets tagged with the current
 * zone. Each filtered list is published through clickEvent, whose observer copies it into
 * marketBeans and applies the current sort column. It then hands the result to updateList, which
 * diffs it into the adapter and picks the empty hint. Search skips that path and writes straight
 * from the cache to the adapter. initObservers casts parentController to
 * SlideAllMarketsController, so this controller must be the child of one.
 */
package com.obvator.poloniex.main.nts.slide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SlideControllerNtsMarketBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.activity.search.SearchMatchComparator
import com.obvator.poloniex.main.futures.trade.compareToParsedDouble
import com.obvator.poloniex.main.markets.newtradesys.MarketBeanClickListener
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.markets.ResultHandler
import com.obvator.poloniex.main.nts.slide.dapter.SlideMainMarketsListAdapter
import com.obvator.poloniex.main.nts.slide.model.SlideMarketViewModel
import com.obvator.poloniex.main.sortcoins.SortType
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import timber.log.Timber

/**
 * Built either with no arguments or through the secondary constructor at the bottom, which seeds
 * the start zone, favourites mode and the pair sent with analytics.
 */
class SlideMarketController() :
    BaseMvvmController<SlideControllerNtsMarketBinding, SlideMarketViewModel>() {

    /**
     * Must be injected before viewModel is first read, because the lazy viewModels delegate calls
     * this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var adapter: SlideMainMarketsListAdapter
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Set by search; updateList reads it to show the no-result text instead of the no-data or
     * no-favourites text.
     */
    var isSearching = false

    private var isScrolling = false
    private var scrollToTopPending = false
    /**
     * Set at the top of dealWithSecondMarket, before its early returns, so it turns true even for
     * the "-1" placeholder zone.
     */
    var hasZoneSelected = false
    /** Set once the user has picked a sort column. */
    @JvmField
    var userChangedSort = false

    /**
     * The id "-1" means no zone is chosen yet: dealWithSecondMarket stops at it, and the
     * market-list observer swaps it for "-100".
     */
    var currentZone = SymbolZone("-1", "", "", "", "")

    /**
     * Starts with a null direction, which handleSortType treats as keeping the incoming order.
     */
    private var currentSortType = CurrentSelectSortType(
        type = SortType.MarketSort.PriceSort,
        null
    )

    private val allMarkets = ArrayList<MarketBean>() // 用于保存原始的完整列表，便于搜索时过滤
    /**
     * The filtered but unsorted page list, refilled on each clickEvent and reused by
     * handleSortType when only the sort changes.
     */
    val marketBeans = ArrayList<MarketBean>()
    override val viewModel: SlideMarketViewModel by viewModels { viewModelFactory }
    private var searchKey = ""
    /**
     * Comes from the constructor or the parent's last zoneResult; the "-100" filter uses its id,
     * and its id "49" selects the two-key order.
     */
    private var initialZone: SymbolZone? = null
    private var showFavoritesOnly = false
    /**
     * Used only as the "pair" field of the click analytics event.
     */
    private var currentPair: String? = null

    /**
     * RETAIN_DETACH keeps the view and its adapter when the controller is detached, instead of
     * rebuilding them on reattach.
     */
    init {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = SlideControllerNtsMarketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        layoutManager = LinearLayoutManager(binding.root.context)
        binding.marketsList.layoutManager = layoutManager
        // Without an item animator, DiffUtil updates are applied with no change animations.
        binding.marketsList.itemAnimator = null

        adapter = SlideMainMarketsListAdapter(object : MarketBeanClickListener {
            override fun onBeanClick(marketBean: MarketBean) {
                // Only a SlideAllMarketsController parent is told of the pick; the analytics event
                // below is sent under any parent.
                val parentController = parentController
                if (parentController is SlideAllMarketsController) {
                    parentController.itemClickListener?.onSlideItemSelected(marketBean.symbol, marketBean.baseCurrencyName)
                }
                DataAnalysis.trackEvent("appClick_Kline", mapOf(
                    "asset_type" to "Spot",
                    "pair" to currentPair,
                    "module_name" to "selectCoinList",
                    "button_name" to "selectCoin",
                    "second_Tab" to sharedPreferences.getString("p_spot_second_tab",""),
                    "third_Tab" to sharedPreferences.getString("p_spot_third_tab",""),
                    "selectPair" to marketBean.displayName,
                ))
                Timber.d("jdoe 埋点 选择交易对 点击币种 second_Tab=${sharedPreferences.getString("p_spot_second_tab","")},third_Tab =${sharedPreferences.getString("p_spot_third_tab","")};selectPair =${marketBean.displayName} ")
            }
        })

        binding.marketsList.adapter = adapter

        // In favourites mode the adapter is put in its editing state.
        adapter.isEditing = showFavoritesOnly
        // A null direction gives all three labels the default icon, whatever column is passed.
        updateSortIndicators(SortType.MarketSort.ChangeSort, null)

        binding.marketsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })

        binding.marketsList.itemAnimator = null
    }

    override fun initObservers() {
        binding.pullRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // With no parent nothing else ends the refresh, so the spinner is closed at once.
                if (parentController != null) {
                    viewModel.clear()
                    (parentController as SlideAllMarketsController).viewModel.clear()
                    (parentController as SlideAllMarketsController).viewModel.refresh()
                } else {
                    binding.pullRefreshLayout.finishRefresh()
                }
            }
        })

        (parentController as SlideAllMarketsController).viewModel.zoneResult.observe(
            this,
            Observer { result ->
                if (result.isSuccess) {
                    // getOrThrow runs only after isSuccess, so it returns the zone rather than
                    // throwing.
                    val zone = result.getOrThrow()
                    // Stored before filtering so the "-100" path and the "49" check in
                    // dealWithSecondMarket see this zone.
                    initialZone = zone
                    dealWithSecondMarket(zone)
                }
            }
        )

        (parentController as SlideAllMarketsController).viewModel.marketListResult.observe(
            this,
            Observer { data ->
                if (data.isSuccess) {
                    val result = data.getOrThrow()
                    if (result.isEmpty()) {
                        // An empty result only empties the cache; nothing is published, so the
                        // rows already shown stay.
                        allMarkets.clear()
                    } else {
                        // Skipping the copy when contents are equal avoids rebuilding the cache,
                        // but the page's list is still re-published.
                        if (allMarkets != result) {
                            allMarkets.clear()
                            allMarkets.addAll(result)
                        }
                        // Re-filters with the zone in force; while none is chosen (id "-1"), the
                        // "-100" zone makes the filter use initialZone's id.
                        if (showFavoritesOnly) dealFavorite() else dealWithSecondMarket(currentZone.takeIf { it.id != "-1" } ?: SymbolZone("-100", "", "", "", ""))
                    }
                }
            }
        )

        viewModel.clickEvent.observe(
            this,
            Observer { result ->
                // The page's markets, sorted by the picked column.
                marketBeans.clear()
                // Unchecked cast; filterIsInstance drops any element that is not a MarketBean.
                marketBeans.addAll((result as List<*>).filterIsInstance<MarketBean>())
                // Re-applies the last picked column so fresh data keeps its order.
                handleSortType(currentSortType)
            }
        )

        viewModel.loadEvent.observe(
            this,
            Observer {
                should->
                if(!should) {
                    // false re-runs the zone filter. LiveData setValue on the main thread reaches
                    // active observers at once, so this list reaches the adapter before the search
                    // below replaces it.
                    dealWithSecondMarket(currentZone)
                }
                searchKey.let {
                    // searchKey is never null, so this only tests for emptiness; the last search
                    // is re-run against the refreshed cache.
                    if(!searchKey.isNullOrEmpty()) {
                        search(it)
                    }
                }
            })

        // Each header gets its column index: 0 coin, 1 price, 2 change.
        binding.coinLabel.setOnClickListener(SlideMarketSortClickListener(this, 0))
        binding.priceLabel.setOnClickListener(SlideMarketSortClickListener(this, 1))
        binding.changeLabel.setOnClickListener(SlideMarketSortClickListener(this, 2))
    }

    /**
     * The favourites become the page's markets, in their favourite order.
     */
    fun dealFavorite() {
        // Ignores the current zone; favourites come straight from the whole cache.
        viewModel.clickEvent.value = allMarkets
            .filter { it.isFavorite }
            .sortedBy(MarketBean::sortForFavorite)
    }

    /**
     * hasZoneSelected and the sort header are set before the early returns, so even skipped zones
     * show the header.
     */
    // Applies the zone picked in the panel to this page's list.
    fun filterByZone(zone: SymbolZone) = dealWithSecondMarket(zone)

    /**
     * Keeps only markets whose comma-separated zones hold the zone id as a whole entry. For
     * example, "3,12" is kept for id "12" but not for "1".
     */
    fun dealWithSecondMarket(zone: SymbolZone) {
        hasZoneSelected = true
        binding.sortContainer.visibility = View.VISIBLE
        currentZone = zone
        if (zone.id == "-1") {
            return
        }
        // No data yet; the zone is already saved in currentZone, so the next market-list result
        // applies it.
        if (allMarkets.isEmpty()) { // 如果为空，则暂时不执行过滤操作
            return
        }

        // Favourites mode never filters by zone; its list comes from dealFavorite.
        if (showFavoritesOnly) {
            return
        }

        // "-100" filters by initialZone's id; if initialZone is null, no market matches and the
        // list is empty.
        val setZoneId = zone.id == "-100"
        val originZone = initialZone

        val filtered = allMarkets.filter { item ->
            val symbolZones = item.zones.split(",")
            if (setZoneId) {
                originZone?.id?.let { symbolZones.contains(it) } == true
            } else {
                zone.id?.let { symbolZones.contains(it) } == true
            }
        }

        // For zone "49", rows are ordered by the ResultHandler(17) key, and compareBy uses the
        // ResultHandler(18) key only to break ties.
        viewModel.clickEvent.value = if (originZone?.id == "49") {
            filtered.sortedWith(
                compareBy(
                    ResultHandler(17) as (MarketBean) -> Comparable<*>?,
                    ResultHandler(18) as (MarketBean) -> Comparable<*>?
                )
            )
        } else {
            // A missing sort counts as 0, so sorts "5", null and "2" come out as null, "2", "5".
            filtered.sortedBy { it.sort?.toLong() ?: 0L }
        }
    }

    /**
     * Icons are updated before the branch, so an unhandled sort type in the else branch changes
     * the header but leaves the list as it is.
     */
    fun handleSortType(sortType: CurrentSelectSortType) {
        val sort = sortType.type
        val isDescending = sortType.isDescending

        updateSortIndicators(sort, isDescending)

        // A fresh list keeps the adapter from holding marketBeans itself. Otherwise the next
        // clickEvent's clear and refill would change the adapter's old list, and DiffUtil would
        // compare the new data with itself.
        val newMarketBeans =
            ArrayList<MarketBean>() // 使用 ArrayList<MarketBean> 而不是 List<MarketBean>

        when (sort) {

            is SortType.MarketSort.NameSort -> {
                // A null direction keeps the order clickEvent delivered.
                if (isDescending == null) {
                    newMarketBeans.addAll(marketBeans)
                } else if (isDescending) {
                    // Symbols compare as plain strings, so ascending puts "ADA" before "BTC".
                    marketBeans.sortedByDescending { it.symbol }
                        .apply { newMarketBeans.addAll(this) }
                } else {
                    marketBeans.sortedBy { it.symbol }
                        .apply { newMarketBeans.addAll(this) }
                }
            }

            is SortType.MarketSort.PriceSort -> {
                marketBeans.partition { it.price == "--" }.also { partition ->
                    // partition.first 应含有 price 为空的 marketBean
                    // partition.second 含有 price 不为空的 marketBeans
                    if (isDescending == null) {
                        newMarketBeans.addAll(marketBeans)
                    } else {
                        if (isDescending) {
                            // The two branches differ only in which operand calls
                            // compareToParsedDouble.
                            partition.second.sortedWith { o1, o2 ->
                                o1.price.compareToParsedDouble(o2.price.toDouble())
                            }.plus(partition.first)
                        } else {
                            partition.second.sortedWith { o1, o2 ->
                                o2.price.compareToParsedDouble(o1.price.toDouble())
                            }.plus(partition.first)
                        }.apply { newMarketBeans.addAll(this) }
                    }
                }
            }

            is SortType.MarketSort.ChangeSort -> {
                // Same split as price, on dailyChange: "--" rows always end up last.
                marketBeans.partition { it.dailyChange == "--" }.also { partition ->
                    // partition.first 应含有 dailyChange 为空的 marketBean
                    // partition.second 含有 dailyChange 不为空的 marketBeans
                    if (isDescending == null) {
                        newMarketBeans.addAll(marketBeans)
                    } else {
                        if (isDescending) {
                            partition.second.sortedWith { o1, o2 ->
                                o1.dailyChange.compareToParsedDouble(o2.dailyChange.toDouble())
                            }.plus(partition.first)
                        } else {
                            partition.second.sortedWith { o1, o2 ->
                                o2.dailyChange.compareToParsedDouble(o1.dailyChange.toDouble())
                            }.plus(partition.first)
                        }.apply { newMarketBeans.addAll(this) }
                    }
                }
            }

            else -> return
        }

        updateList(newMarketBeans)
    }

    /**
     * Filters the whole cache by case-sensitive substring, ignoring zone and favourites, and
     * orders matches with SearchMatchComparator instead of the column sort. That is why the sort
     * header is hidden.
     */
    fun search(key: String) {
        isSearching = true
        searchKey = key
        binding.sortContainer.visibility = View.GONE
        val matches = allMarkets
            .filter { it.displayName.contains(key) }
            .sortedWith(
                Comparator { first, second -> SearchMatchComparator(key, 4).invoke(first, second) as Int }
            )
            .toMutableList()
        updateList(matches)
    }

    /**
     * A null direction gives the default icon, true the down icon and false the up icon; only the
     * active column's label gets it, and the others show the default.
     */
    fun updateSortIndicators(sort: SortType.MarketSort, isDescending: Boolean?) {
        val drawableUp = when (isDescending) {
            null -> ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_default)
            true -> ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_down)
            else -> ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_up)
        }
        val drawableDefault = ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_default)

        binding.coinLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.NameSort) drawableUp else drawableDefault,
            null
        )
        binding.priceLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.PriceSort) drawableUp else drawableDefault,
            null
        )
        binding.changeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.ChangeSort) drawableUp else drawableDefault,
            null
        )
    }

    fun updateList(marketBeanList: List<MarketBean>) {
        // The diff must be computed against adapter.markets before it is replaced; reversing these
        // steps would compare the new list with itself and dispatch no changes.
        val result = DiffUtil.calculateDiff(
            SlideMainMarketsListAdapter.MarketBeanDiffCallback(
                adapter.markets,
                marketBeanList
            )
        )
        adapter.markets = marketBeanList
        result.dispatchUpdatesTo(adapter)

        if (scrollToTopPending) {
            binding.marketsList.scrollToPosition(DEFAULT_POSITION)
            scrollToTopPending = false
        }

        // An empty list shows the hint: the icon depends on favourites mode and the text on
        // isSearching, giving four combinations.
        if (marketBeanList.isNotEmpty()) {
            binding.hintContainer.visibility = View.GONE
        } else {
            if (showFavoritesOnly) {
                binding.hintContainer.visibility = View.VISIBLE
                binding.hintIcon.setImageResource(R.drawable.svg_no_favorites)
                if (isSearching) {
                    com.jallelor.sdk.SdkHelpers.setTextRes(binding.root, R.string.no_result_found, binding.hintText)
                } else {
                    com.jallelor.sdk.SdkHelpers.setTextRes(binding.root, R.string.nofavorites, binding.hintText)
                }
            } else {
                binding.hintContainer.visibility = View.VISIBLE
                binding.hintIcon.setImageResource(R.drawable.svg_market_no_data)
                if (isSearching) {
                    com.jallelor.sdk.SdkHelpers.setTextRes(binding.root, R.string.no_result_found, binding.hintText)
                } else {
                    com.jallelor.sdk.SdkHelpers.setTextRes(binding.root, R.string.empty_view_no_data, binding.hintText)
                }
            }
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clears this page's own view model whenever its view is destroyed.
        viewModel.clear()
    }

    override val title: String
        get() {
            return "Slide Market Controller"
        }

    /**
     * Only bottom is used, as the list's bottom padding; top is ignored.
     */
    override fun onResultDelivered(top: Int, bottom: Int) {
        binding.marketsList.setPadding(
            binding.marketsList.paddingLeft,
            binding.marketsList.paddingTop,
            binding.marketsList.paddingRight,
            bottom
        )
    }

    companion object {
        const val defaultIndex = 0
        private const val DEFAULT_POSITION = 0

    }


    /**
     * These values are held only in fields; they are not written to the controller's args Bundle.
     */
    constructor(symbolTag: SymbolZone, showFarvoriteon: Boolean, currentPair: String?) : this() {
        this.initialZone = symbolTag
        this.showFavoritesOnly = showFarvoriteon
        this.currentPair = currentPair
    }
}
