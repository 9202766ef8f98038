/*
 * Shows a list of futures markets that the user can sort by name, price, volume or change, plus an
 * empty-state hint when the list is empty. The view is inflated lazily: onLazyViewInflated binds
 * the layout, wires view-model events, the favorites and account-status streams, the header sort
 * clicks and the list adapter, while onLazyLoad subscribes to the live ticker stream. Market rows
 * live in itemsByPair; handleSortType orders them and hands the result to submitItems, which diffs
 * against the adapter's current list. Every stream subscription is added to the view model's
 * disposables, so its lifetime follows the view model rather than the view.
 */
package com.obvator.poloniex.main.futures.market

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.cache.preference.IndexedFunctionAdapter
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerFutureMarketControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultHandler
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import com.obvator.poloniex.main.nts.defaultResult
import com.obvator.poloniex.main.sortcoins.SortType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import javax.inject.Inject

/**
 * Before handleSortType or submitItems run, onLazyViewInflated must have run, because both read
 * binding and adapter, which only that method sets.
 */
class FutureMarketController : LazyMvvmController<ControllerFutureMarketControllerBinding, FutureMarketViewModel>() {
    lateinit var adapter: FutureMarketListAdapter

    lateinit var layoutManager: LinearLayoutManager
    /**
     * Set by the list's scroll listener: true while the list is dragging or settling, false once
     * it is idle.
     */
    var isScrolling = false
    /**
     * When set, the next submitItems call jumps to the first row and then clears the flag.
     */
    var pendingScrollToTop = false
    var loaded = false

    override val title: String
        get() = "Future Market Controller"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override val viewModel: FutureMarketViewModel by viewModels { viewModelFactory }

    init {
        // With RETAIN_DETACH, Conductor keeps the inflated view when the controller is detached.
        // The bindings made in onLazyViewInflated therefore survive moving between screens.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Defaults to volume order, descending. The second value is nullable: null means no ordering,
     * and the rows keep their insertion order.
     */
    var sortType: CurrentSelectSortType = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)
    /**
     * Uses a LinkedHashMap so rows keep insertion order, which is what an unsorted (null
     * direction) sort shows.
     */
    val itemsByPair = LinkedHashMap<String, FutureMarketBean>()
    var exchangeRates: List<ExchangeRate> = arrayListOf()
    val pendingItems = LinkedHashMap<String, FavoriteBean>()
    val selectedItems = LinkedHashMap<String, BigDecimal>()
    /**
     * Starts as not-available with a zero rate, in the same shape that getConvertedRate returns.
     */
    var rateState: Pair<Boolean, BigDecimal> = false to BigDecimal.ZERO
    var currency = "USD"
    var firstLoad = true

    override val lazyLayoutResId: Int
        get() = R.layout.controller_future_market_controller

    override val screen: BottomNavigationScreen = BottomNavigationScreen.Markets

    override fun onLazyLoad() {
        val model = viewModel
        // Subscribes to the ticker stream for "all" symbols and delivers updates on the main
        // thread, so the handlers can touch views and adapter state.
        model.futureWebSocketRepository.observeTicker("all")
            .observeOn(AndroidSchedulers.mainThread())
            .map(IndexedFunctionAdapter(23, FollowerResultHandler(9)))
            .subscribe(
                MarketConsumerDispatcher(15, MarketCallback(model, 9)),
                MarketConsumerDispatcher(16, FollowerResultHandler(10)),
            )
            .addTo(model.disposables)
    }

    override fun onLazyHide() {
        // Reloads market data each time the lazy screen is hidden.
        viewModel.loadData()
    }

    /**
     * Builds the rate from USD-quoted futures values into the chosen currency: the USDT_USD rate
     * times the rate whose pair's second part equals currency. For USD the second factor is fixed
     * at "1". Example: a USDT_USD rate of "0.999" and a currency rate of "7.2" give true to
     * 7.1928. If either rate is missing or empty, it returns defaultResult.
     */
    fun getConvertedRate(): Pair<Boolean, BigDecimal> {
        val usdtRate = exchangeRates.firstOrNull { it.pair == "USDT_USD" }?.rate
        val referRate = if (currency != "USD") {
            exchangeRates.firstOrNull { it.pair.split("_")[1] == currency }?.rate
        } else {
            "1"
        }
        return if (usdtRate.isNullOrEmpty() || referRate.isNullOrEmpty()) {
            defaultResult
        } else {
            true to BigDecimal(usdtRate).multiply(
                BigDecimal(
                    referRate
                )
            )
        }
    }

    fun handleSortType(type: CurrentSelectSortType) {
        val (sortType, isDescending) = type
        // Only the active column shows the direction. A null direction shows the neutral icon,
        // true the down arrow, false the up arrow; the other three headers always show the neutral
        // icon.
        val defaultDrawable = if (isDescending == null) {
            ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_default)
        } else if (isDescending) {
            ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_down)
        } else {
            ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_up)
        }
        val un_sortedDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_default)
        binding.coinLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (sortType is SortType.MarketSort.NameSort) defaultDrawable else un_sortedDrawable, null);
        binding.priceLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (sortType is SortType.MarketSort.PriceSort) defaultDrawable else un_sortedDrawable, null);
        binding.volumeLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (sortType is SortType.MarketSort.VolumeSort) defaultDrawable else un_sortedDrawable, null);
        binding.changeLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (sortType is SortType.MarketSort.ChangeSort) defaultDrawable else un_sortedDrawable, null)

        // Each column sorts the current rows. A null price, turnOver or priceChange counts as
        // zero, so those rows sort together at the low end. A null direction keeps the map's
        // insertion order.
        val sortedItems: List<FutureMarketBean> = when (type.type) {
            is SortType.MarketSort.NameSort -> {
                val desc = type.isDescending
                when {
                    desc == null -> itemsByPair.values.toMutableList()
                    desc -> itemsByPair.values.sortedByDescending { it.symbol }
                    else -> itemsByPair.values.sortedBy { it.symbol }
                }
            }
            is SortType.MarketSort.PriceSort ->
                when {
                    type.isDescending == null -> itemsByPair.values.toMutableList()
                    type.isDescending == true -> itemsByPair.values.sortedByDescending { it.price ?: ZERO }
                    else -> itemsByPair.values.sortedBy { it.price ?: ZERO }
                }
            is SortType.MarketSort.VolumeSort ->
                when {
                    type.isDescending == null -> itemsByPair.values.toMutableList()
                    type.isDescending == true -> itemsByPair.values.sortedByDescending { it.turnOver ?: ZERO }
                    else -> itemsByPair.values.sortedBy { it.turnOver ?: ZERO }
                }
            is SortType.MarketSort.ChangeSort -> {
                when {
                    type.isDescending == null -> itemsByPair.values.toMutableList()
                    type.isDescending == true -> itemsByPair.values.sortedByDescending { it.priceChange ?: ZERO }
                    else -> itemsByPair.values.sortedBy { it.priceChange ?: ZERO }
                }
            }
        }
        submitItems(sortedItems)
    }

    fun submitItems(value: List<FutureMarketBean>) {
        // The diff must be computed against adapter.items before they are replaced, or it would
        // compare the new list with itself. With detectMoves set to true, re-sorted rows animate
        // as moves rather than remove-and-insert.
        val result = DiffUtil.calculateDiff(FutureMarketListAdapter.FutureMarketBeanDiffCallback(adapter.items, value), true)
        adapter.items = value
        result.dispatchUpdatesTo(adapter)
        // The first submit after inflation, or one requested through pendingScrollToTop, jumps to
        // the top. Both flags are then cleared, so later ticker updates keep the user's scroll
        // position.
        if (pendingScrollToTop || firstLoad) {
            binding.marketsList.scrollToPosition(0)
            pendingScrollToTop = false
            firstLoad = false
        }
        // An empty list shows the no-data image and text in place of the rows.
        if (value.isNotEmpty()) {
            binding.llHintContainer.isVisible = false
        } else {
            binding.llHintContainer.isVisible = true
            binding.ivHint.setImageResource(R.drawable.svg_market_no_data)
            SdkHelpers.setTextRes(binding.root, R.string.empty_view_no_data, binding.tvHint)
        }
    }

    override fun onLazyViewInflated(view: View) {
        super.onLazyViewInflated(view)
        // The binding is set from the inflated view before any observer or listener below uses it.
        binding = ControllerFutureMarketControllerBinding.bind(view)

        viewModel.dismissEvent.observe(this, FutureMarketControllerCallback(this, 8))
        viewModel.messageEvent.observe(this, FutureMarketControllerCallback(this, 10))
        viewModel.currencyEvent.observe(this, FutureMarketControllerCallback(this, 11))
        viewModel.tradeEvent.observe(this, FutureMarketControllerCallback(this, 12))
        viewModel.marketEvent.observe(this, FutureMarketControllerCallback(this, 13))
        viewModel.errorEvent.observe(this, FutureMarketControllerCallback(this, 0))
        viewModel.successEvent.observe(this, FutureMarketControllerCallback(this, 1))
        viewModel.navigationEvent.observe(this, FutureMarketControllerCallback(this, 2))
        viewModel.clickEvent.observe(this, FutureMarketControllerCallback(this, 3))
        viewModel.refreshEvent.observe(this, FutureMarketControllerCallback(this, 4))
        viewModel.loadingEvent.observe(this, FutureMarketControllerCallback(this, 9))

        val favoritesModel = viewModel
        // distinctUntilChanged drops repeated identical favorites lists, so the handler runs only
        // when the list actually changes.
        favoritesModel.futureRepository.listFavorites()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe(MarketConsumerDispatcher(10, MarketCallback(favoritesModel, 4)))
            .addTo(favoritesModel.disposables)
        viewModel.loadKuMexInfos()
        viewModel.getCurrency()

        val marketsModel = viewModel
        // Watches account status with the same duplicate filtering and main-thread delivery as
        // favorites.
        marketsModel.newTradeSystemRepository.observeAccountStatus(true)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe(MarketConsumerDispatcher(6, MarketCallback(marketsModel, 1)))
            .addTo(marketsModel.disposables)

        binding.marketsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })

        binding.refreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Pull-to-refresh reloads both the market data and the KuMex infos.
                viewModel.loadData()
                viewModel.loadKuMexInfos()
            }
        })
        binding.coinLabelTextview.setOnClickListener(MarketSortClickListener(this, 0))
        binding.volumeLabelTextview.setOnClickListener(MarketSortClickListener(this, 1))
        binding.priceLabelTextview.setOnClickListener(MarketSortClickListener(this, 2))
        binding.changeLabelTextview.setOnClickListener(MarketSortClickListener(this, 3))
        // The layout manager is kept in a field so the divider can read its orientation, which is
        // vertical by default.
        layoutManager = LinearLayoutManager(binding.root.context)
        binding.marketsList.layoutManager = layoutManager
        // The adapter must exist before any submitItems call, which reads and replaces
        // adapter.items.
        adapter = FutureMarketListAdapter(
            FutureMarketControllerCallback(this, 5),
            FutureMarketControllerCallback(this, 6),
            null,
            FutureMarketControllerCallback(this, 7)
        )
        binding.marketsList.adapter = adapter
        binding.marketsList.addItemDecoration(DividerItemDecoration(this.binding.marketsList.context, layoutManager.orientation).apply {
            ContextCompat.getDrawable(this@FutureMarketController.binding.root.context, R.drawable.divider)?.apply {
                setDrawable(this)
            }
        })
        // Removing the item animator means frequent updates replace rows without cross-fade
        // animations.
        binding.marketsList.itemAnimator = null
    }
}
