/*
 * Shows a list of futures markets inside a parent SlideFutureAllMarketsController, either every
 * market or favorites only, with search and column sorting. Market data and network errors come as
 * LiveData from the parent's view model and from this controller's own view model, and each value
 * is passed to a SlideFutureMarketAction with a numeric action code. Sorting works on
 * favoriteSourceItems and search works on allItems. Every displayed list goes through submitList,
 * which diffs it against the adapter's current items and shows or hides the empty-state hint.
 * submitList reads the lateinit adapter, so initViews must run before any list is submitted.
 */
package com.obvator.poloniex.main.futures.slide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SlideControllerNtsMarketBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.activity.search.SearchMatchComparator
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.futures.slide.adapter.SlideFutureMarketsListAdapter
import com.obvator.poloniex.main.futures.slide.viewmodel.SlideFutureMarketViewModel
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.sortcoins.SortType
import javax.inject.Inject

class SlideFutureMarketController() :
    BaseMvvmController<SlideControllerNtsMarketBinding, SlideFutureMarketViewModel>() {

    /**
     * Created in initViews; its items field holds the list on screen and is the "old" side of
     * every diff in submitList.
     */
    lateinit var adapter: SlideFutureMarketsListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    var isSearching = false
    /**
     * True while the list is dragging or settling, false only in the idle state.
     */
    var isScrolling = false
    /**
     * One-shot flag: the next submitList scrolls to the top and then clears it.
     */
    var scrollToTopPending = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Last type received from sortTypeEvent; it starts as price sort with no direction.
     */
    var sortType: CurrentSelectSortType = CurrentSelectSortType(SortType.MarketSort.PriceSort, null)
    /**
     * Full market list; search and dealFavorite read from it even in favorites mode.
     */
    val allItems = ArrayList<FutureMarketBean>()
    /**
     * Source list for every column sort and for defaultSort.
     */
    val favoriteSourceItems = ArrayList<FutureMarketBean>()
    var searchKey: String = ""

    override val viewModel by viewModels<SlideFutureMarketViewModel> { viewModelFactory }

    var isFavoriteMode = false
    var tabTitle: String? = null

    init {
        // RETAIN_DETACH makes Conductor keep the view when the controller is detached, so list
        // state survives detach and reattach.
        this.retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    constructor(isFavoriteMode: Boolean, title: String) : this() {
        this.isFavoriteMode = isFavoriteMode
        this.tabTitle = title
    }

    override val title: String
        get() {
            // Fixed string; tabTitle does not affect it.
            return "Slide Future Market Controller"
        }

    override fun onResultDelivered(horizontal: Int, vertical: Int) {
        // Only the vertical value is used, as bottom padding, so the last rows can scroll clear of
        // whatever covers the bottom edge.
        binding.marketsList.updatePadding(bottom = vertical)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = SlideControllerNtsMarketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        // Setup RecyclerView
        layoutManager = LinearLayoutManager(binding.root.context)
        binding.marketsList.layoutManager = layoutManager
        adapter = SlideFutureMarketsListAdapter(SlideFutureMarketAction(this, 0))
        binding.marketsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than SCROLL_STATE_IDLE counts as scrolling.
                this@SlideFutureMarketController.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
        binding.marketsList.adapter = adapter
        // Set after the adapter is attached; the adapter reads it as its favorites-only switch.
        adapter.favoritesOnly = isFavoriteMode

        // Default sort indicator
        updateSortIndicators(SortType.MarketSort.ChangeSort, null)

        // Disable item animations
        binding.marketsList.itemAnimator = null

        // Load Futures data
        (parentController as SlideFutureAllMarketsController).viewModel.loadKuMexInfos()
    }

    override fun initObservers() {
        // Setup PullToRefreshLayout
        binding.pullRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                (parentController as SlideFutureAllMarketsController).viewModel.let {
                    // The parent state is cleared first, then reloaded, then the favorites and
                    // market-list observers are started again, in that order.
                    it.clear()
                    it.loadKuMexInfos()
                    it.observeFavorites()
                    it.observeMarketList()
                }
            }
        })

        // The parent's full market list and network state go through the shipped callback:
        // action 1 keeps every market and republishes it, action 2 shows the no-network hint.
        (parentController as SlideFutureAllMarketsController).viewModel.stateLiveData.observe(this) {
            SlideFutureMarketAction(this, 1).invoke(it)
        }

        (parentController as SlideFutureAllMarketsController).viewModel.errorEvent.observe(this) {
            SlideFutureMarketAction(this, 2).invoke(it)
        }

        // The republished list becomes the sort source and is shown in the current sort order.
        viewModel.marketsLiveData.observe(this) {
            SlideFutureMarketAction(this, 3).invoke(it)
        }

        viewModel.sortResultEvent.observe(this) { list ->
            submitList(list)
        }

        // The type is stored before it is applied, so sortType always matches the sort last shown.
        viewModel.sortTypeEvent.observe(this) { type ->
            sortType = type
            handleSortType(type)
        }

        binding.coinLabel.setOnClickListener {
            // Each label only sends a sort request; the resulting type comes back through
            // sortTypeEvent.
            viewModel.emitSortEvent(SortType.MarketSort.NameSort)
        }

        binding.priceLabel.setOnClickListener {
            viewModel.emitSortEvent(SortType.MarketSort.PriceSort)
        }

        binding.changeLabel.setOnClickListener {
            viewModel.emitSortEvent(SortType.MarketSort.ChangeSort)
        }
    }

    /**
     * Marks the controller as searching and hides the sort header. An empty key matches every
     * item, because contains("") is true. Example: key "btc" matches "BTCUSDTPERP" because case is
     * ignored.
     */
    fun filterBySearchKey(key: String) {
        isSearching = true
        searchKey = key
        binding.sortContainer.visibility = View.GONE

        // 所有数据都从 allItems 获取
        val source = allItems

        // 过滤匹配的项目
        val filteredItems = source.filter { it.symbol.contains(key, ignoreCase = true) }

        // 根据搜索词排序
        val comparator = SearchMatchComparator(key, 2)
        // The comparator result is cast to Int, so SearchMatchComparator must return an Int or
        // this line throws.
        val sortedItems = filteredItems.sortedWith { a, b -> comparator.invoke(a, b) as Int }

        submitList(ArrayList(sortedItems))
    }

    /**
     * Updates the header icons, then sorts favoriteSourceItems by the chosen column and direction.
     * A null direction falls back to defaultSort. Kotlin's sortedBy is stable, so items with equal
     * keys keep their source order.
     */
    fun handleSortType(type: CurrentSelectSortType) {
        val typeSort = type.type
        val descending = type.isDescending
        // Runs before the when, so label icons change even on the early return. VolumeSort has no
        // label, so all three labels show the default icon.
        updateSortIndicators(typeSort, descending)
        val source = favoriteSourceItems
        val sortedList = when (typeSort) {
            is SortType.MarketSort.NameSort -> {
                when (descending) {
                    null -> defaultSort()

                    // Plain String order is case-sensitive: "BTCUSDT" comes before "ETHUSDT", but
                    // any lowercase symbol sorts after all uppercase ones.
                    true -> source.sortedByDescending { it.symbol }
                    false -> source.sortedBy { it.symbol }
                }
            }

            is SortType.MarketSort.PriceSort -> {
                when (descending) {
                    null -> defaultSort()

                    true -> source.sortedByDescending {
                        // The key is whatever decimalOrDefault("0") returns for the price string,
                        // not the raw string.
                        it.price.decimalOrDefault("0")

                    }

                    false -> source.sortedBy {
                        it.price.decimalOrDefault("0")

                    }
                }
            }

            is SortType.MarketSort.ChangeSort -> {
                when (descending) {
                    null -> defaultSort()

                    true -> source.sortedByDescending {
                        it.priceChange.decimalOrDefault("0")

                    }

                    false -> source.sortedBy {
                        it.priceChange.decimalOrDefault("0")

                    }
                }
            }

            is SortType.MarketSort.VolumeSort -> {
                when (descending) {
                    null -> defaultSort()

                    true -> source.sortedByDescending {
                        it.turnOver.decimalOrDefault("0")
                    }

                    false -> source.sortedBy {
                        it.turnOver.decimalOrDefault("0")
                    }
                }
            }

            else -> return
        }
        submitList(sortedList)
    }

    /**
     * In favorites mode, returns copies in stored order, so the user's arrangement is kept.
     * Otherwise it orders by turnOver, largest first.
     */
    fun defaultSort(): ArrayList<FutureMarketBean> {
        return if (isFavoriteMode)
            ArrayList(favoriteSourceItems.map { it.copy() })
        else
            ArrayList(favoriteSourceItems.sortedByDescending { it.turnOver.decimalOrDefault("0") })
    }

    fun updateSortIndicators(type: SortType.MarketSort, descending: Boolean?) {
        val context = binding.root.context

        // The arrow for the active column: neutral for null, down for descending, up for
        // ascending.
        val currentIndicator = when (descending) {
            null -> ContextCompat.getDrawable(context, R.drawable.svg_ic_sort_indicator_default)
            true -> ContextCompat.getDrawable(context, R.drawable.svg_ic_sort_indicator_down)
            false -> ContextCompat.getDrawable(context, R.drawable.svg_ic_sort_indicator_up)
        }
        // Every inactive label gets this neutral drawable.
        val default = ContextCompat.getDrawable(context, R.drawable.svg_ic_sort_indicator_default)

        binding.coinLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            if (type is SortType.MarketSort.NameSort) currentIndicator else default, null
        )
        binding.priceLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            if (type is SortType.MarketSort.PriceSort) currentIndicator else default, null
        )
        binding.changeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            if (type is SortType.MarketSort.ChangeSort) currentIndicator else default, null
        )

    }

    /**
     * Takes the favorites from allItems and orders them by sortForFavorite, ascending. Setting the
     * event value sends the list to the sortResultEvent observer, which passes it to submitList.
     */
    fun dealFavorite() {
        val currentFavorites = allItems
            .filter { it.isFavorite }
        viewModel.sortResultEvent.value = currentFavorites.sortedBy { it.sortForFavorite }
    }

    /**
     * Computes the diff against the items still in the adapter, then swaps in the new list before
     * dispatching. The notifications that follow must find the new items when rows are rebound, so
     * this order matters.
     */
    fun submitList(value: List<FutureMarketBean>) {

        val diffResult = DiffUtil.calculateDiff(
            SlideFutureMarketsListAdapter.MarketBeanDiffCallback(
                adapter.items,
                value
            )
        )
        adapter.items = value
        diffResult.dispatchUpdatesTo(adapter)


        // Runs after the update is dispatched, so the scroll targets the new first row.
        if (scrollToTopPending) {
            binding.marketsList.scrollToPosition(0)
            scrollToTopPending = false
        }

        // For an empty list, favorites mode picks the favorites icon and non-favorites mode the
        // no-data icon. A search shows "no result" text either way. Example: empty, favorites
        // mode, not searching gives svg_no_favorites with the nofavorites text.
        if (value.isNotEmpty()) {
            binding.hintContainer.visibility = View.GONE
        } else {
            if (isFavoriteMode) {
                binding.hintContainer.visibility = View.VISIBLE
                binding.hintIcon.setImageResource(R.drawable.svg_no_favorites)
                if (isSearching) {
                    binding.hintText.text = binding.root.context.getString(R.string.no_result_found)
                } else {
                    binding.hintText.text = binding.root.context.getString(R.string.nofavorites)
                }
            } else {
                binding.hintContainer.visibility = View.VISIBLE
                binding.hintIcon.setImageResource(R.drawable.svg_no_data)
                if (isSearching) {
                    binding.hintText.text = binding.root.context.getString(R.string.no_result_found)
                } else {
                    binding.hintText.text = binding.root.context.getString(R.string.empty_view_no_data)
                }
            }

        }
    }

    companion object {
        const val defaultIndex = 0
        const val DEFAULT_POSITION = 0
    }
}
