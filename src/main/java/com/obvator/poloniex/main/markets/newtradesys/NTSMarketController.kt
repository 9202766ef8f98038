/*
 * Shows one zone's slice of the market list in a pull-to-refresh list, with sortable name, price,
 * volume and change columns. The parent controller's view model supplies every market through
 * sortedZones. dealWithSecondMarket filters that data to the current zone and publishes the result
 * through eventOne. Header clicks go to this controller's view model, which sends a sort choice
 * back through eventFour to handleSortType. Both paths end in updateMarketList, which diffs the
 * list into the adapter and toggles the empty hint. The parent must be an NTSAllMarketsController,
 * because every access to it is a hard cast that throws otherwise.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerNtsMarketBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.dapter.NewMainMarketsListAdapter
import com.obvator.poloniex.main.markets.newtradesys.model.NTSMarketViewModel
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.createSymbolController
import com.obvator.poloniex.main.sortcoins.SortType
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject

/**
 * Needs initViews to run before any observer fires, because updateMarketList reads the lateinit
 * adapter.
 */
class NTSMarketController : BaseMvvmController<ControllerNtsMarketBinding, NTSMarketViewModel>() {

    /**
     * Set only from the Pair carried by eventSix. It decides which zone the "-100" case filters
     * by, and it feeds the analytics tab names when a row is clicked.
     */
    var selectedZone: SymbolZone? = null

    init {
        // Conductor keeps the view across detach and reattach, so the listeners and adapter set up
        // in initViews stay bound.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created in initViews; updateMarketList reads adapter.beans as the old side of each diff.
     */
    internal lateinit var adapter: NewMainMarketsListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    override val viewModel: NTSMarketViewModel by viewModels { viewModelFactory }

    /**
     * Starts as volume sort with a null direction, which handleSortType treats as the default,
     * unsorted order. eventFour replaces it.
     */
    internal var sortType = CurrentSelectSortType(SortType.MarketSort.VolumeSort, null)
    /**
     * Every market from the parent, kept in ascending sort-field order (null counts as 0).
     * handleSortType sorts copies of this list and never changes it.
     */
    internal val allMarkets = mutableListOf<MarketBean>()
    /**
     * This holds id "-100" (the page's own zone) until dealWithSecondMarket receives a zone.
     */
    internal var currentZone = SymbolZone("-100", "", "", "", "")
    /**
     * True while the list is dragging or settling, false once the scroll listener reports idle.
     */
    internal var isScrolling = false
    /**
     * One-shot flag set by a header click. The next updateMarketList consumes it and scrolls to
     * the top.
     */
    internal var shouldScrollToTop = false

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerNtsMarketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val title: String
        get() = "Market Controller"

    /**
     * Filters the parent's sortedZones by a zone id and publishes the sorted result on eventOne.
     * If sortedZones has no value yet, nothing is published.
     */
    fun dealWithSecondMarket(symbolZone: SymbolZone) {
        val currentSymbolZone = selectedZone
        currentZone = symbolZone
        // This local shadows the allMarkets field and reads the parent's raw list, not the field's
        // copy.
        val allMarkets = (parentController as NTSAllMarketsController).viewModel.sortedZones.value

        allMarkets?.let { list ->
            val events = if (symbolZone.id == "-100") {
                // A bean's zones value is a comma-separated id list. For example, "12,49" matches
                // zone id "49" but not "4". When the id is "-100", selectedZone's id is used, and
                // a null selectedZone matches nothing, giving an empty list.
                list.filter { bean ->
                    val splitId = bean.zones.split(",")
                    splitId.contains(currentSymbolZone?.id)
                }
            } else {
                list.filter { bean ->
                    val splitId = bean.zones.split(",")
                    splitId.contains(symbolZone.id)
                }
            }
            // The branch is chosen by selectedZone's id, not by the symbolZone argument. The "49"
            // case breaks ties in the sort field by symbol, while every other case orders by the
            // sort field read as a Long.
            when (currentSymbolZone?.id) {
                "49" -> viewModel.eventOne.setValue(events.sortedWith(
                    compareBy<MarketBean>({ it.sort }, { it.symbol })
                ))

                else -> viewModel.eventOne.setValue(
                    events.sortedBy {
                        // A null sort value sorts as 0, so those beans come first in ascending
                        // order.
                        it.sort?.toLong() ?: 0L
                    }
                )
            }
        }
    }

    /**
     * Redraws the column header arrows, then reorders allMarkets for the chosen column and
     * direction. A null direction keeps allMarkets in its stored order.
     */
    fun handleSortType(sortType: CurrentSelectSortType) {
        val valueTyepe = sortType.type
        val isDown = sortType.isDescending
        // The arrow for the active column is chosen from isDescending: null gives the neutral
        // icon, true gives down, false gives up.
        val drawable: Drawable? = when (isDown) {
            // default
            null -> {
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.svg_ic_sort_indicator_default
                )
            }
            // descending
            true -> {
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.svg_ic_sort_indicator_down
                )
            }
            // ascending
            else -> {
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.svg_ic_sort_indicator_up
                )
            }
        }

        // Every column except the active one shows this neutral icon, so only one header ever
        // shows a direction.
        val defaultDrawable = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.svg_ic_sort_indicator_default
        )
        binding.coinLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (valueTyepe is SortType.MarketSort.NameSort) drawable else defaultDrawable,
            null
        )
        binding.priceLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (valueTyepe is SortType.MarketSort.PriceSort) drawable else defaultDrawable,
            null
        )
        binding.volumeLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (valueTyepe is SortType.MarketSort.VolumeSort) drawable else defaultDrawable,
            null
        )
        binding.changeLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (valueTyepe is SortType.MarketSort.ChangeSort) drawable else defaultDrawable,
            null
        )
        // Only the null-direction branches fill this copy; the sorted branches pass new lists
        // directly.
        val lastList = mutableListOf<MarketBean>()
        when (valueTyepe) {
            is SortType.MarketSort.NameSort -> {
                when (isDown) {
                    null -> {
                        lastList.addAll(allMarkets)
                        updateMarketList(lastList)
                    }
                    true -> {
                        // Symbols are compared as strings, so the order is lexicographic and
                        // case-sensitive.
                        val down = allMarkets.sortedByDescending { it.symbol }
                        updateMarketList(down)
                    }
                    else -> {
                        val up = allMarkets.sortedBy { it.symbol }
                        updateMarketList(up)
                    }
                }
            }
            is SortType.MarketSort.PriceSort -> {
                // entries without a price ("--")
                val unKnowList = allMarkets.filter {
                    it.price == "--"
                }.toMutableList()
                // known
                val knownList = allMarkets.filter {
                    it.price != "--"
                }
                when (isDown) {
                    null -> {
                        lastList.addAll(allMarkets)
                        updateMarketList(lastList)
                    }
                    true -> {
                        // Inserting the sorted known prices at index 0 puts them before the "--"
                        // entries. For example, prices "3", "--", "1" become 3, 1, -- when
                        // descending and 1, 3, -- when ascending.
                        unKnowList.addAll(
                            0,
                            knownList.sortedByDescending { it.price.toDouble() }
                        )
                        updateMarketList(unKnowList)
                    }
                    else -> {
                        unKnowList.addAll(
                            0,
                            knownList.sortedBy { it.price.toDouble() }
                        )
                        updateMarketList(unKnowList)
                    }
                }
            }
            is SortType.MarketSort.ChangeSort -> {
                val unKnowList = allMarkets.filter {
                    it.dailyChange == "--"
                }.toMutableList()
                // known
                val knownList = allMarkets.filter {
                    it.dailyChange != "--"
                }
                when (isDown) {
                    null -> {
                        lastList.addAll(allMarkets)
                        updateMarketList(lastList)
                    }
                    true -> {
                        unKnowList.addAll(
                            0,
                            knownList.sortedByDescending { it.dailyChange.toDouble() }
                        )
                        updateMarketList(unKnowList)
                    }
                    else -> {
                        unKnowList.addAll(
                            0,
                            knownList.sortedBy { it.dailyChange.toDouble() }
                        )
                        updateMarketList(unKnowList)
                    }
                }
            }
            is SortType.MarketSort.VolumeSort -> {
                // Volume filters on amount being "--" but orders by amountToFiat, so those two
                // fields are read separately.
                val unKnowList = allMarkets.filter {
                    it.amount == "--"
                }.toMutableList()
                // known
                val knownList = allMarkets.filter {
                    it.amount != "--"
                }
                when (isDown) {
                    null -> {
                        lastList.addAll(allMarkets)
                        updateMarketList(lastList)
                    }
                    true -> {
                        unKnowList.addAll(
                            0,
                            knownList.sortedByDescending { it.amountToFiat }
                        )
                        updateMarketList(unKnowList)
                    }
                    else -> {
                        unKnowList.addAll(
                            0,
                            knownList.sortedBy { it.amountToFiat }
                        )
                        updateMarketList(unKnowList)
                    }
                }
            }
        }
    }

    /**
     * Replaces the adapter's list with newList using a minimal set of row changes, then applies a
     * pending scroll to the top and shows the empty hint if needed.
     */
    fun updateMarketList(newList: List<MarketBean>) {
        // The diff has to be computed against the old beans before they are replaced, or it would
        // compare newList with itself and report no changes.
        val diffResult = DiffUtil.calculateDiff(
            NewMainMarketsListAdapter.MarketBeanDiffCallback(
                adapter.beans,
                newList
            )
        )
        adapter.beans = newList

        // Dispatch after the assignment, so the adapter binds the new beans when it handles the
        // reported changes.
        diffResult.dispatchUpdatesTo(adapter)
        // Set by a header click, this scrolls once to the top when the re-sorted list arrives and
        // then clears itself.
        if (shouldScrollToTop) {
            binding.marketsList.scrollToPosition(0)
            shouldScrollToTop = false
        }
        // An empty result shows the no-data image and text; any rows hide them again.
        if (newList.isNotEmpty()) {
            binding.llHintContainer.visibility = View.GONE
        } else {
            binding.llHintContainer.visibility = View.VISIBLE
            binding.ivHint.setImageResource(R.drawable.svg_market_no_data)
            com.jallelor.sdk.SdkHelpers.setTextRes(binding.root, R.string.empty_view_no_data, binding.tvHint)
        }
    }


    /**
     * Wires this controller's view model events, the parent's market data and the four sort
     * headers.
     */
    override fun initObservers() {
        // The event's second value is the selected zone; a null zone updates selectedZone but
        // triggers no filtering.
        viewModel.eventSix.observe(this) { eventThree ->
            selectedZone = (eventThree as Pair<*, *>).second as SymbolZone?
            selectedZone?.let {
                dealWithSecondMarket(it)
            }
        }
        viewModel.eventFive.observe(this) { eventFour ->
            binding.pullToRefreshLayout.isEnabled = eventFour as Boolean
        }
        // A pull clears both view models and restarts the parent's market, zone and trade-system
        // observation. Without a parent, the refresh is ended at once so the header doesn't stay
        // stuck.
        binding.pullToRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                if (parentController != null) {
                    viewModel.clear()
                    (parentController as NTSAllMarketsController).viewModel.clear()
                    (parentController as NTSAllMarketsController).viewModel.observeMarkets()
                    (parentController as NTSAllMarketsController).viewModel.observeZones()
                    (parentController as NTSAllMarketsController).viewModel.observeTradeSystem()
                } else {
                    binding.pullToRefreshLayout.finishRefresh()
                }
            }
        })
        (parentController as NTSAllMarketsController).viewModel.sortedZones.observe(this) { others ->
            val sortedMarketData = others.sortedBy { it.sort?.toLong() ?: 0L }
            // Stores a copy in ascending sort-field order, then re-filters for the zone last
            // shown, so new data keeps the current zone.
            allMarkets.clear()
            allMarkets.addAll(sortedMarketData)
            dealWithSecondMarket(currentZone)
        }
        (parentController as NTSAllMarketsController).viewModel.showEmpty.observe(this) { sth ->
            if (sth) {
                // Only shows the hint; hiding it again is left to updateMarketList when a
                // non-empty list arrives.
                binding.llHintContainer.visibility = View.VISIBLE
                binding.ivHint.setImageResource(R.drawable.svg_market_no_data)
                binding.tvHint.setText(R.string.empty_view_no_data)
            }
        }

        viewModel.eventThree.observe(this) {
            binding.marketsList.smoothScrollToPosition(0)
        }
        // Records the chosen sort, then reorders the list and redraws the header arrows.
        viewModel.eventFour.observe(this) { type ->
            sortType = type as CurrentSelectSortType
            handleSortType(type)
        }
        // Each result goes to an NTSMarketEventHandler built with this controller and a fixed
        // code.
        viewModel.addFavoriteResult.observe(this) { NTSMarketEventHandler(this, 0)(it) }
        viewModel.removeFavoriteResult.observe(this) { NTSMarketEventHandler(this, 9)(it) }
        viewModel.reminderEvent.observe(this) { NTSMarketEventHandler(this, 6)(it) }
        viewModel.errorMessage.observe(this) { NTSMarketEventHandler(this, 5)(it) }
        // eventOne carries zone-filtered lists from dealWithSecondMarket; eventTwo also replaces
        // the whole list.
        viewModel.eventOne.observe(this) { marketBeans ->
            updateMarketList(marketBeans as List<MarketBean>)
        }
        viewModel.eventTwo.observe(this) { marketBeans ->
            updateMarketList(marketBeans as List<MarketBean>)
        }
        binding.coinLabelTextview.setOnClickListener {
            val type = viewModel.getCurrentSortValue().type
            // Clicking a column that isn't active switches to it. Clicking the active column asks
            // the view model to reverse its current direction.
            if (type !is SortType.MarketSort.NameSort) {
                viewModel.setSortType(CurrentSelectSortType(SortType.MarketSort.NameSort))
            } else {
                viewModel.setReversedSortType(
                    CurrentSelectSortType(
                        SortType.MarketSort.NameSort,
                        isDescending = viewModel.getCurrentSortValue().isDescending
                    )
                )
            }
            // Set after the request so the re-sorted list produced by this click starts at the
            // top.
            shouldScrollToTop = true
        }
        binding.priceLabelTextview.setOnClickListener {
            val type = viewModel.getCurrentSortValue().type
            if (type !is SortType.MarketSort.PriceSort) {
                viewModel.setSortType(CurrentSelectSortType(SortType.MarketSort.PriceSort))
            } else {
                viewModel.setReversedSortType(
                    CurrentSelectSortType(
                        SortType.MarketSort.PriceSort,
                        isDescending = viewModel.getCurrentSortValue().isDescending
                    )
                )
            }
            shouldScrollToTop = true
        }
        binding.volumeLabelTextview.setOnClickListener {
            val type = viewModel.getCurrentSortValue().type
            if (type !is SortType.MarketSort.VolumeSort) {
                viewModel.setSortType(CurrentSelectSortType(SortType.MarketSort.VolumeSort))
            } else {
                viewModel.setReversedSortType(
                    CurrentSelectSortType(
                        SortType.MarketSort.VolumeSort,
                        isDescending = viewModel.getCurrentSortValue().isDescending
                    )
                )
            }
            shouldScrollToTop = true
        }
        binding.changeLabelTextview.setOnClickListener {
            val type = viewModel.getCurrentSortValue().type
            if (type !is SortType.MarketSort.ChangeSort) {
                viewModel.setSortType(CurrentSelectSortType(SortType.MarketSort.ChangeSort))
            } else {
                viewModel.setReversedSortType(
                    CurrentSelectSortType(
                        SortType.MarketSort.ChangeSort,
                        isDescending = viewModel.getCurrentSortValue().isDescending
                    )
                )
            }
            shouldScrollToTop = true
        }
    }

    /**
     * Builds the list, its row click and favourite callbacks, the dividers and the scroll-state
     * tracking that the observers rely on.
     */
    override fun initViews() {
        layoutManager = LinearLayoutManager(binding.root.context)
        binding.marketsList.layoutManager = layoutManager
        adapter = NewMainMarketsListAdapter(
            MarketBeanClickListener { item ->
                val symbolSelectSymbolId = selectedZone
                // The router three controller levels up gets the symbol screen. If any level is
                // missing, nothing is pushed, but the click is still tracked below.
                parentController?.parentController?.parentController?.router?.let { router ->
                    val transaction = RouterTransaction.with(
                        createSymbolController(item.symbol)
                    )
                    com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction)
                }
                DataAnalysis.trackEvent(
                    "appClick_Markets_Pair",
                    MarketAnalysisHelp.buildTabParams(
                        type = "Spot",
                        secondTab = symbolSelectSymbolId?.zoneName,
                        thirdTab = if (symbolSelectSymbolId?.zoneName == "USD") currentZone.zoneName else null,
                        buttonName = "Token pair",
                        pair = item.displayName,
                        isSpot = true
                    )
                )
            },
            { NTSMarketEventHandler(this, 3)(it) },
            null,
            { NTSMarketEventHandler(this, 4)(it) }
        )
        binding.marketsList.adapter = adapter
        val decoration =
            DividerItemDecoration(binding.marketsList.context, layoutManager.orientation)
        // The divider drawable is applied only if it resolves; otherwise the decoration keeps its
        // default divider.
        ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.divider
        )?.let { decoration.setDrawable(it) }
        binding.marketsList.addItemDecoration(decoration)
        binding.marketsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
        // With no item animator, diff updates apply immediately and rows don't animate on each
        // re-sort.
        binding.marketsList.itemAnimator = null
    }

}
