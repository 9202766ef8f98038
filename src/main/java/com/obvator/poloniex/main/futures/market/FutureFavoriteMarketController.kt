/*
 * Shows the user's favorite futures markets as a sortable list and keeps it updated from view
 * model events and a live ticker stream. When the view is first inflated, it connects each view
 * model event to a FutureFavoriteMarketHandler, starts loading favorites, market info and the
 * currency, and builds the RecyclerView. Market data lives in beanMap, keyed by symbol.
 * updateFavorites copies the favorite entries into sortedBeans, handleSortType sorts a copy and
 * sets the header icons, and submitItems diffs that copy into the adapter. onLazyLoad and
 * onLazyHide start the ticker stream and clear the view model as the tab is shown and hidden.
 * binding and adapter must exist before any list method runs.
 */
package com.obvator.poloniex.main.futures.market

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerFavoriteFutureMarketBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultHandler
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import com.obvator.poloniex.main.nts.defaultResult
import com.obvator.poloniex.main.sortcoins.SortType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import javax.inject.Inject
import timber.log.Timber

class FutureFavoriteMarketController  : LazyMvvmController<ControllerFavoriteFutureMarketBinding, FutureFavoriteMarketViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: FutureMarketListAdapter

    /**
     * Accessing a lateinit property before it is set throws, so callers can check this before
     * touching the adapter.
     */
    fun isAdapterInitialized() = ::adapter.isInitialized
    /**
     * Read and reset by submitItems, so one request scrolls to the top only once, on the next
     * submission.
     */
    var scrollToTopPending = false
    // True while the tab is hidden; quotes that arrive then are dropped.
    var isPaused = false

    override val screen = BottomNavigationScreen.Markets
    override val title = "Future Favorite Market Controller"
    override val lazyLayoutResId = R.layout.controller_favorite_future_market

    init {

        // RETAIN_DETACH keeps the view while the controller is detached, so the inflated view and
        // its adapter survive detaching.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override val viewModel: FutureFavoriteMarketViewModel by viewModels { viewModelFactory }

    /**
     * Volume sort with a null direction. The initial list keeps favorite order, and the volume
     * header shows the default icon.
     */
    var currentSortType = CurrentSelectSortType(SortType.MarketSort.VolumeSort, null)
    /**
     * Only entries whose symbol is also in favoriteSymbols are displayed.
     */
    val beanMap = LinkedHashMap<String, FutureMarketBean>()
    /**
     * Rebuilt by updateFavorites. handleSortType sorts copies and never reorders this list.
     */
    val sortedBeans = arrayListOf<FutureMarketBean>()

    var exchangeRates: List<ExchangeRate> = ArrayList()
    val pendingBeans = linkedMapOf<String, BigDecimal>()

    /**
     * The flag is true only when resolveFiatRate found both rates.
     */
    var fiatRate: Pair<Boolean, BigDecimal> = Pair(false, BigDecimal.ZERO)
    var fiatCurrency = "USD"
    /**
     * With no sort direction, this list's order is the display order.
     */
    val favoriteSymbols = arrayListOf<String>()

    override fun onLazyViewInflated(view: View) {
        super.onLazyViewInflated(view)
        binding = ControllerFavoriteFutureMarketBinding.bind(view)
        // These observers differ only in the integer passed with the controller.
        viewModel.messageEvent.observe(this, FutureFavoriteMarketHandler(this, 6))
        viewModel.loadingEvent.observe(this, FutureFavoriteMarketHandler(this, 7))
        viewModel.currency.observe(this, FutureFavoriteMarketHandler(this, 8))
        viewModel.priceEvent.observe(this, FutureFavoriteMarketHandler(this, 9))
        viewModel.turnOverEvent.observe(this, FutureFavoriteMarketHandler(this, 10))
        viewModel.favoriteEvent.observe(this, FutureFavoriteMarketHandler(this, 11))
        viewModel.errorEvent.observe(this, FutureFavoriteMarketHandler(this, 12))
        viewModel.updateEvent.observe(this, FutureFavoriteMarketHandler(this, 13))
        viewModel.favoritesEvent.observe(this, FutureFavoriteMarketHandler(this, 0))
        viewModel.kuMexInfoEvent.observe(this, FutureFavoriteMarketHandler(this, 1))

        viewModel.listenFavorites()
        viewModel.loadKuMexInfos()
        viewModel.getCurrency()

        // distinctUntilChanged drops repeated statuses, and observeOn delivers the rest on the
        // main thread. The subscription goes to the controller's disposables, not the view
        // model's.
        viewModel.newTradeSystemRepository.observeAccountStatus(true)
            .observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
            .subscribe { FavoriteMarketCallback(viewModel, 3)(it) }
            .addTo(disposables)
        with(binding) {
            refreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
                override fun onHeaderRefresh() {
                    // Refresh reloads infos and favorites after clearing, but getCurrency is not
                    // called again.
                    viewModel.clear()
                    viewModel.loadKuMexInfos()
                    viewModel.listenFavorites()
                }
            })

            coinLabelTextview.setOnClickListener(FutureFavoriteSortClickListener(this@FutureFavoriteMarketController, 0))
            volumeLabelTextview.setOnClickListener(FutureFavoriteSortClickListener(this@FutureFavoriteMarketController, 1))
            priceLabelTextview.setOnClickListener(FutureFavoriteSortClickListener(this@FutureFavoriteMarketController, 2))
            changeLabelTextview.setOnClickListener(FutureFavoriteSortClickListener(this@FutureFavoriteMarketController, 3))

            layoutManager = LinearLayoutManager(root.context)
            marketsList.layoutManager = layoutManager
            adapter = FutureMarketListAdapter(
                FutureFavoriteMarketHandler(this@FutureFavoriteMarketController, 2),
                FutureFavoriteMarketHandler(this@FutureFavoriteMarketController, 3),
                FutureFavoriteMarketHandler(this@FutureFavoriteMarketController, 4),
                FutureFavoriteMarketHandler(this@FutureFavoriteMarketController, 5)
            )
            adapter.editMode = true
            marketsList.adapter = adapter
            marketsList.addItemDecoration(DividerItemDecoration(marketsList.context, layoutManager.orientation).apply {
                ContextCompat.getDrawable(root.context, R.drawable.divider)
                    ?.let { drawable ->
                        setDrawable(drawable)
                    }
            })
            // With no item animator, each diff is applied at once, with no row animation.
            marketsList.itemAnimator = null
        }
    }

    override fun onLazyHide() {
        Timber.d("onHide")
        isPaused = true
        // The create block runs viewModel.clear() synchronously at subscribe time. The
        // subscription is kept in the view model's disposables.
        Observable.create<Unit> { viewModel.clear() }
            .subscribe()
            .addTo(viewModel.disposables)
    }

    override fun onLazyLoad() {
        Timber.d("onShow")
        isPaused = false
        // Opens a subscription for all tickers every time the tab is shown. Each ticker passes
        // through FollowerResultHandler(7) before the callback, and errors go to
        // FollowerResultHandler(8).
        viewModel.futureWebSocketRepository.observeTicker("all")
            .observeOn(AndroidSchedulers.mainThread())
            .map { FollowerResultHandler(7)(it) }
            .subscribe(
                { FavoriteMarketCallback(viewModel, 8)(it) },
                { FollowerResultHandler(8)(it) }
            )
            .addTo(viewModel.disposables)
    }

    // USDT/USD rate multiplied by the rate of the selected fiat currency
    fun resolveFiatRate() =
        exchangeRates.find { it.pair == "USDT_USD" }?.rate?.let { rate ->
            val current =
                if (fiatCurrency != "USD") {
                    // Matches the first pair whose part after the underscore equals the currency.
                    // For example, with a USDT_USD rate of "1.0" and a matching EUR pair rate of
                    // "0.9", the result is Pair(true, 0.90).
                    exchangeRates.find { r -> r.pair.split("_")[1] == fiatCurrency }?.rate
                } else "1"
            // A missing or empty rate string falls back to defaultResult instead of failing in
            // toBigDecimal.
            if (rate.isNotEmpty() && current != null && current.isNotEmpty()) {
                Pair(true, rate.toBigDecimal().multiply(current.toBigDecimal()))
            } else defaultResult
        } ?: defaultResult

    fun handleSortType(type: CurrentSelectSortType) {
        // This local shadows the field, so the field is not updated here. Callers must set
        // currentSortType themselves for updateFavorites to reuse it.
        val currentSortType = type
        val sort = currentSortType.type
        val order = currentSortType.isDescending
        // A null direction gives the selected column the same default icon as the others.
        val orderIcon = when (order) {
            null -> ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_default)
            true -> ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_down)
            false -> ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_up)
        }
        // Every header other than the active one gets this icon.
        val defaultIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_default)

        binding.coinLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.NameSort) orderIcon else defaultIcon,
            null
        )

        binding.priceLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.PriceSort) orderIcon else defaultIcon,
            null
        )

        binding.volumeLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.VolumeSort) orderIcon else defaultIcon,
            null
        )

        binding.changeLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (sort is SortType.MarketSort.ChangeSort) orderIcon else defaultIcon,
            null
        )

        // A null direction returns an unsorted copy in favorites order. A null price, change or
        // turnover sorts as zero. sortedBy is stable, so ties keep favorite order. For example,
        // turnovers [5, null, 5] descending give the two fives first in their original order, then
        // the null.
        val list: List<FutureMarketBean> = when (sort) {
            is SortType.MarketSort.NameSort -> when (order) {
                null -> ArrayList(sortedBeans)
                true -> sortedBeans.sortedByDescending { it.symbol }
                false -> sortedBeans.sortedBy { it.symbol }
            }
            is SortType.MarketSort.PriceSort -> when (order) {
                null -> ArrayList(sortedBeans)
                true -> sortedBeans.sortedByDescending { it.price ?: BigDecimal.ZERO }
                false -> sortedBeans.sortedBy { it.price ?: BigDecimal.ZERO }
            }
            is SortType.MarketSort.ChangeSort -> when (order) {
                null -> ArrayList(sortedBeans)
                true -> sortedBeans.sortedByDescending { it.priceChange ?: BigDecimal.ZERO }
                false -> sortedBeans.sortedBy { it.priceChange ?: BigDecimal.ZERO }
            }
            is SortType.MarketSort.VolumeSort -> when (order) {
                null -> ArrayList(sortedBeans)
                true -> sortedBeans.sortedByDescending { it.turnOver ?: BigDecimal.ZERO }
                false -> sortedBeans.sortedBy { it.turnOver ?: BigDecimal.ZERO }
            }
        }
        submitItems(list)
    }

    fun submitItems(newItems: List<FutureMarketBean>) {
        // Compares the adapter's current items with the new list, with move detection on. The diff
        // runs on the calling thread.
        val diffCallback = FutureMarketListAdapter.FutureMarketBeanDiffCallback(adapter.items, newItems)
        val result = DiffUtil.calculateDiff(diffCallback, true)
        // Items are replaced before dispatching, so rebinds triggered by the diff read the new
        // list.
        adapter.items = newItems
        result.dispatchUpdatesTo(adapter)
        if (scrollToTopPending) {
            binding.marketsList.scrollToPosition(0)
            scrollToTopPending = false
        }
        // The no-data hint shows only for an empty list, for example when no favorite has a bean
        // yet.
        if (newItems.isNotEmpty()) {
            binding.llHintContainer.visibility = View.GONE
        } else {
            binding.llHintContainer.visibility = View.VISIBLE
            binding.ivHint.setImageResource(R.drawable.svg_market_no_data)
            binding.tvHint.text = binding.root.context.getString(R.string.empty_view_no_data)
        }
    }

    fun updateFavorites() {
        // For example, favorites [A, B, C] with beans only for A and C give [A, C]. Symbols with
        // no bean are skipped, not shown empty.
        sortedBeans.clear()
        favoriteSymbols.forEach { symbol ->
            beanMap[symbol]?.let {
                sortedBeans.add(it)
            }
        }
        // Reapplies the stored sort so a rebuilt list keeps the chosen column and direction.
        handleSortType(currentSortType)
    }

}
