/*
 * Shows a slide-out market list that is filtered by zone, by favorites or by a search key, and
 * sorted by name, price or daily change. The full list comes from the parent container's
 * all-markets view model and is copied into allMarkets. A zone or favorites filter writes the
 * result into this fragment's own view model as showMarketBeanList. That list is collected back
 * into filteredMarkets, sorted by handleSortType and diffed into the adapter by updateList. Search
 * results skip the view model and go straight to updateList. updateList needs the adapter that
 * setUpViews builds.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SlideControllerNtsMarketBinding
import com.obvator.poloniex.main.activity.search.SearchMatchComparator
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.nts.slide.dapter.SlideMainMarketsListAdapter
import com.obvator.poloniex.main.sortcoins.SortType
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideMarketViewModel
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Expects its parent fragment to be a WeldaNiaSlideMarketContainerFragment, since observeData
 * casts parentFragment to that type.
 */
class WeldaNiaSlideMarketFragment :
    BaseFragment<SlideControllerNtsMarketBinding, WeldaNiaSlideMarketViewModel>(
        SlideControllerNtsMarketBinding::inflate
    ) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Set from the "isFavorite" argument. When true, the list holds favorites ordered by
     * sortForFavorite, zone filtering and sort side effects are skipped, and the adapter is put in
     * editing mode.
     */
    private var isFavorite = false
    /**
     * The zone passed in the arguments. It is used only when the active zone id is "-100".
     */
    private var symbolZone: SymbolZone? = null
    /**
     * True while a non-empty search key is applied. It stops incoming showMarketBeanList emissions
     * from re-sorting and replacing the search results.
     */
    private var isSearching = false

    /**
     * Read from the "current_pair" argument in setUpViews and set to "" when the argument is
     * absent.
     */
    lateinit var currentPair: String
    private lateinit var adapter: SlideMainMarketsListAdapter
    private lateinit var layoutManager: LinearLayoutManager

    companion object {

        /**
         * Packs the arguments under the keys that setUpViews reads back, so the key strings here
         * and there must stay identical.
         */
        fun create(
            symbolTag: SymbolZone,
            isFavorite: Boolean = false,
            currentPair: String
        ): WeldaNiaSlideMarketFragment {
            val fragment = WeldaNiaSlideMarketFragment()
            val bundle = Bundle()
            bundle.putBoolean("isFavorite", isFavorite)
            bundle.putParcelable("symbol_zone", symbolTag)
            bundle.putString("current_pair", currentPair)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sorts fragment.filteredMarkets, updates the header icons and pushes the result to
         * updateList. A null isDescending keeps the incoming order as an unsorted copy. For price
         * and change sorts, entries equal to "--" stay at the end: prices "3","--","1" ascending
         * become "1","3","--".
         */
        private fun handleSortType(
            fragment: WeldaNiaSlideMarketFragment,
            type: CurrentSelectSortType
        ) {
            val currentData = fragment.filteredMarkets
            val sortType = type.type
            val descending = type.isDescending
            fragment.updateSortIndicators(sortType, descending)
            // Filled only in the null-direction branches, where it carries an unchanged copy of
            // the current data.
            val sortedList = ArrayList<MarketBean>()

            when (sortType) {
                is SortType.MarketSort.NameSort -> {
                    val list = when (type.isDescending) {
                        null -> {
                            sortedList.addAll(currentData)
                            sortedList
                        }
                        // Symbols are compared as strings, so the order is lexicographic and
                        // case-sensitive, with no "--" handling.
                        true -> currentData.sortedByDescending { it.symbol }
                        else -> currentData.sortedBy { it.symbol }
                    }
                    fragment.updateList(list)
                }
                is SortType.MarketSort.PriceSort -> {
                    // Entries without a price ("--") stay behind the sorted ones
                    val noData = currentData.filter { it.price == "--" }.toMutableList()
                    val validData = currentData.filter { it.price != "--" }
                    val list = when (type.isDescending) {
                        null -> {
                            sortedList.addAll(currentData)
                            sortedList
                        }
                        true -> {
                            // Inserting at index 0 puts the sorted numeric entries ahead of the
                            // "--" entries that are already in noData.
                            noData.addAll(0, validData.sortedByDescending { it.price.toDouble() })
                            noData
                        }
                        else -> {
                            noData.addAll(0, validData.sortedBy { it.price.toDouble() })
                            noData
                        }
                    }
                    fragment.updateList(list)
                }
                is SortType.MarketSort.ChangeSort -> {
                    // Entries without a change value ("--") stay behind the sorted ones
                    val noData = currentData.filter { it.dailyChange == "--" }.toMutableList()
                    val validData = currentData.filter { it.dailyChange != "--" }
                    val list = when (type.isDescending) {
                        null -> {
                            sortedList.addAll(currentData)
                            sortedList
                        }
                        true -> {
                            noData.addAll(
                                0,
                                validData.sortedByDescending { it.dailyChange.toDouble() })
                            noData
                        }
                        else -> {
                            noData.addAll(0, validData.sortedBy { it.dailyChange.toDouble() })
                            noData
                        }
                    }
                    fragment.updateList(list)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Sentinel zone with id "-1", meaning no zone has been chosen yet. applyZoneFilter returns
     * early for it, so no list is published until a real zone arrives.
     */
    private var currentZone: SymbolZone = SymbolZone("-1", "", "", "", "")

    /**
     * Defaults to price sort with a null direction, which shows the list in its incoming order.
     */
    private var currentSort = CurrentSelectSortType(SortType.MarketSort.PriceSort, null)

    /**
     * Snapshot of the parent's full market list, replaced on each emission.
     */
    private val allMarkets = ArrayList<MarketBean>()

    /**
     * Latest showMarketBeanList from this fragment's view model. It is the input that
     * handleSortType sorts.
     */
    private val filteredMarkets = ArrayList<MarketBean>()

    private var searchKey = ""

    /**
     * Starts four collectors, each tied to the view lifecycle at STARTED. They stop when the view
     * stops and start again when it restarts.
     */
    override fun observeData() {
        binding.pullRefreshLayout.setListener(WeldaNiaSlideMarketRefreshListener(this))

        // The parent must be a WeldaNiaSlideMarketContainerFragment whose viewModel is a
        // WeldaNiaSlideAllMarketsViewModel, or these casts throw.
        val allMarketsFlow =
            ((parentFragment as WeldaNiaSlideMarketContainerFragment).viewModel as WeldaNiaSlideAllMarketsViewModel)
                .state
                .mapNotNull { it.marketBeanList }
                .distinctUntilChanged()
        val allMarketsOwner = viewLifecycleOwner
        allMarketsOwner.lifecycleScope.launch {
            allMarketsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                allMarketsFlow.collect {
                    // Clearing and refilling replaces the snapshot in place. filterIsInstance
                    // drops any item that is not a MarketBean.
                    allMarkets.clear()
                    allMarkets.addAll(it.filterIsInstance<MarketBean>())
                    // Both branches publish to this view model's showMarketBeanList, and the third
                    // collector picks that up to sort and display.
                    if (isFavorite) {
                        dealFavorite()
                    } else {
                        applyZoneFilter(currentZone)
                    }
                }
            }
        }

        val effectFlow =
            ((parentFragment as WeldaNiaSlideMarketContainerFragment).viewModel as WeldaNiaSlideAllMarketsViewModel)
                .effectFlow
        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            effectOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectFlow.collect {
                    when (it) {
                        is WeldaNiaSlideAllMarketsViewModel.SideEffect.SortRight -> {
                            // The sort is stored even in favorites mode, so the next
                            // showMarketBeanList emission sorts the favorites by it as well.
                            currentSort = CurrentSelectSortType(it.sort, it.isDescending)
                            if (!isFavorite) {
                                WeldaNiaSlideMarketFragment.handleSortType(this@WeldaNiaSlideMarketFragment, CurrentSelectSortType(it.sort, it.isDescending))
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // mapNotNull skips states without a list, and distinctUntilChanged skips a list equal to
        // the last one.
        val marketListFlow = viewModel
            .state
            .mapNotNull { it.showMarketBeanList }
            .distinctUntilChanged()
        val marketListOwner = viewLifecycleOwner
        marketListOwner.lifecycleScope.launch {
            marketListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                marketListFlow.collect {
                    filteredMarkets.clear()
                    filteredMarkets.addAll(it.filterIsInstance<MarketBean>())
                    // While a search is active, these lists are stored but not shown, so they do
                    // not overwrite the search results.
                    if (!isSearching) {
                        WeldaNiaSlideMarketFragment.handleSortType(this@WeldaNiaSlideMarketFragment, currentSort)
                    }
                }
            }
        }

        val searchKeyFlow = ((parentFragment as WeldaNiaSlideMarketContainerFragment).viewModel as WeldaNiaSlideAllMarketsViewModel)
            .state
            .mapNotNull { it.searchKey }
            .distinctUntilChanged()
        val searchKeyOwner = viewLifecycleOwner
        searchKeyOwner.lifecycleScope.launch {
            searchKeyOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchKeyFlow.collect {
                    // A non-empty key runs a search. An empty key ends it and restores the zone
                    // list.
                    if (it.isNotEmpty()) {
                        applySearch(it)
                    } else {
                        isSearching = false
                        // Re-publishing an equal list would be dropped by distinctUntilChanged, so
                        // the list is re-sorted and redrawn directly from filteredMarkets to
                        // replace the search results.
                        applyZoneFilter(currentZone)
                        WeldaNiaSlideMarketFragment.handleSortType(this@WeldaNiaSlideMarketFragment, currentSort)
                    }
                }
            }
        }
    }

    private fun dealFavorite() {
        // Favorites are taken from the full list and ordered by ascending sortForFavorite.
        val favoriteList = allMarkets.filter { it.isFavorite }.sortedBy { it.sortForFavorite }
        viewModel.mutableState.update {
            it.copy(showMarketBeanList = favoriteList)
        }
    }

    internal fun applyZoneFilter(zone: SymbolZone) {
        binding.sortContainer.visibility = View.VISIBLE
        currentZone = zone
        // The zone is recorded and the sort header shown before the early return, so a later call
        // or the allMarkets collector can reuse currentZone.
        if (zone.id == "-1" || allMarkets.isEmpty() || isFavorite) return
        // "-100" filters by the zone passed in the arguments
        val list = if (zone.id == "-100") {
            allMarkets.filter {
                // zones holds a comma-separated id list matched by exact element. With zones
                // "1,12", zone "12" matches and zone "2" does not. If symbolZone is null, nothing
                // matches and the list is empty.
                it.zones.split(",").contains(symbolZone?.id)
            }
        } else {
            allMarkets.filter {
                it.zones
                    .split(",").contains(zone.id)
            }
        }
        viewModel.mutableState.update {
            it.copy(showMarketBeanList = list)
        }
    }

    /**
     * Filters the full allMarkets list, even in favorites mode, and writes directly to the adapter
     * with the sort header hidden. The match is case-sensitive.
     */
    private fun applySearch(key: String) {
        isSearching = true
        searchKey = key
        binding.sortContainer.visibility = View.GONE
        // This keeps markets whose displayName contains the key. A key "BC" keeps a market
        // named "ABCDE" but not one named "ETH".
        val filteredList = allMarkets.filter { it.displayName.contains(key) }
        // Ordering of the matches is left to SearchMatchComparator, and its result is cast to Int
        // for sortedWith.
        val autoComparator = SearchMatchComparator(key, 8)
        val sortedList = filteredList
            .sortedWith { first, second -> autoComparator.invoke(first, second) as Int }
            .toMutableList()
        updateList(sortedList)
    }

    /**
     * Only the column matching sort gets the direction icon, and the other two get the default
     * icon. PriceSort with descending true puts the down arrow on the price label and default
     * icons on the coin and change labels.
     */
    private fun updateSortIndicators(
        sort: SortType.MarketSort,
        descending: Boolean?
    ) {
        val sortResId = when (descending) {
            null -> R.drawable.svg_ic_sort_indicator_default
            true -> R.drawable.svg_ic_sort_indicator_down
            else -> R.drawable.svg_ic_sort_indicator_up
        }
        val defaultResId = R.drawable.svg_ic_sort_indicator_default
        val sortDrawable: Drawable? = ContextCompat.getDrawable(binding.root.context, sortResId)
        val defaultDrawable: Drawable? = ContextCompat.getDrawable(binding.root.context, defaultResId)

        binding.coinLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.NameSort) sortDrawable else defaultDrawable,
            null
        )
        binding.priceLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.PriceSort) sortDrawable else defaultDrawable,
            null
        )
        binding.changeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.ChangeSort) sortDrawable else defaultDrawable,
            null
        )
    }

    /**
     * The diff is computed against the adapter's old list before it is replaced. The new list is
     * then assigned before dispatching, so rebinds read the new data.
     */
    private fun updateList(value: List<MarketBean>) {
        val diffUtilResult =
            DiffUtil.calculateDiff(
                SlideMainMarketsListAdapter.MarketBeanDiffCallback(
                    adapter.markets,
                    value
                )
            )
        adapter.markets = value
        diffUtilResult.dispatchUpdatesTo(adapter)

        // An empty list shows the hint. The icon depends on favorites mode, and the text depends
        // on whether a search is active.
        if (value.isNotEmpty()) {
            binding.hintContainer.visibility = View.GONE
        } else {
            if (isFavorite) {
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

    /**
     * Reads the arguments and builds the list before observeData can push any data into the
     * adapter.
     */
    override fun setUpViews() {
        // The indices 0, 1 and 2 tie the coin, price and change labels to their sort listener.
        binding.coinLabel.setOnClickListener(WeldaNiaSlideMarketSortClickListener(this, 0))
        binding.priceLabel.setOnClickListener(WeldaNiaSlideMarketSortClickListener(this, 1))
        binding.changeLabel.setOnClickListener(WeldaNiaSlideMarketSortClickListener(this, 2))

        // From API 33 on, the zone is read through the typed getParcelable. Below that, the String-keyed
        // getParcelable is used.
        symbolZone = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("symbol_zone", SymbolZone::class.java)
        } else {
            arguments?.getParcelable<SymbolZone>("symbol_zone")
        }
        isFavorite = arguments?.getBoolean("isFavorite") ?: false
        currentPair = arguments?.getString("current_pair") ?: ""
        layoutManager = LinearLayoutManager(binding.root.context)

        binding.marketsList.layoutManager = layoutManager
        // 去除Item更新动画
        binding.marketsList.itemAnimator = null
        adapter = SlideMainMarketsListAdapter(WeldaNiaSlideMarketClickListener(this))

        binding.marketsList.adapter = adapter
        // In favorites mode the adapter is in editing mode.
        adapter.isEditing = isFavorite
        // A null direction puts the default icon on all three columns at start.
        updateSortIndicators(
            SortType.MarketSort.ChangeSort,
            null
        )
    }
}
