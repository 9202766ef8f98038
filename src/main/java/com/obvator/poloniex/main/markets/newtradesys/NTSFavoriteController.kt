/*
 * Shows the user's favorite spot pairs with live prices, fiat values and column sorting, or, when
 * there are no favorites, a grid of the six highest-amount pairs to add. Repository streams and
 * view-model calls feed LiveData events, and the observers registered in onLazyViewInflated copy
 * that data into local maps: all markets by symbol, favorites by symbol, exchange rates and USDT
 * prices. Each ticker batch replaces market beans with updated copies and then rebuilds the
 * favorites list, which is written to viewModel.favorites; that observer sorts the list and diffs
 * it into the adapter. Those observers use binding and both adapters, so they rely on
 * onLazyViewInflated having assigned them first.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerNtsFavoriteMarketBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.markets.newtradesys.bean.AddFavoriteBean
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.dapter.AddFavoriteAdapter
import com.obvator.poloniex.main.markets.newtradesys.dapter.NewMainMarketsListAdapter
import com.obvator.poloniex.main.markets.newtradesys.model.NTSFavoriteViewModel
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import com.obvator.poloniex.main.nts.createSymbolController
import com.obvator.poloniex.main.nts.defaultResult
import com.obvator.poloniex.main.sortcoins.SortType
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import javax.inject.Inject
import timber.log.Timber

class NTSFavoriteController : LazyMvvmController<ControllerNtsFavoriteMarketBinding, NTSFavoriteViewModel>() {
    init {
        // RETAIN_DETACH keeps the view when the controller is detached, so the lazily inflated
        // view and its adapters survive being hidden and shown again.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda reads viewModelFactory, so injection must happen before viewModel is
     * first read.
     */
    override val viewModel: NTSFavoriteViewModel by viewModels { viewModelFactory }

    /**
     * This starting value is replaced in onLazyViewInflated by NameSort with a null direction,
     * which means unsorted.
     */
    private var sortType = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)

    lateinit var marketsAdapter: NewMainMarketsListAdapter

    /**
     * Reading marketsAdapter before it is assigned throws UninitializedPropertyAccessException, so
     * outside callers can check with this first.
     */
    fun isAdapterInitialized() = ::marketsAdapter.isInitialized

    lateinit var addFavoriteAdapter: AddFavoriteAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set when favorites are added or an existing favorite is toggled; the next updateMarketList
     * scrolls to the top once and then clears it.
     */
    private var shouldScrollToTop = false

    /**
     * The favorites resolved to market beans, in favoriteBeans order; handleSortType sorts a copy
     * and never this list.
     */
    private val marketBeanList = mutableListOf<MarketBean>()
    private val favoriteBeans = mutableMapOf<String, FavoriteBean>()
    private var exchangeRates: List<ExchangeRate> = mutableListOf()
    /**
     * Close prices of pairs quoted in USDT from the latest ticker batch, keyed by pair symbol;
     * convertToUsd reads them to price other quote currencies.
     */
    private val usdtPrices = mutableMapOf<String, String>()
    private var quoteCurrency = "USD"
    /**
     * Every known market by symbol. reloadEvent replaces the whole map, and updateTickers swaps in
     * updated copies.
     */
    private val marketBeanMap = mutableMapOf<String, MarketBean>()
    /**
     * First value says whether the rate is usable; second is the multiplier from USDT to the
     * selected quote currency.
     */
    private var usdRate: Pair<Boolean, BigDecimal> = Pair(false, BigDecimal.ZERO)

    override val title: String
        get() {
            return "Favorite Controller"
        }

    override val lazyLayoutResId: Int
        get() = R.layout.controller_nts_favorite_market

    override val screen: BottomNavigationScreen
        get() = BottomNavigationScreen.Markets

    override fun onLazyViewInflated(view: View) {
        super.onLazyViewInflated(view)
        binding = ControllerNtsFavoriteMarketBinding.bind(view)
        viewModel.closeEvent.observe(this) { binding.clAddFavoriteContainer.visibility = View.GONE }
        viewModel.openEvent.observe(this) { showAddFavoriteData() }
        // Fiat values are only computed in updateTickers, so a new rate shows up with the next
        // ticker batch.
        viewModel.currencyEvent.observe(this) { rates ->
            exchangeRates = rates
            usdRate = calculateUsdRate()
        }
        viewModel.sortEvent.observe(this) { type ->
            sortType = type as CurrentSelectSortType
            handleSortType(type)
        }
        viewModel.emptyEvent.observe(this) { updateMarketList(emptyList()) }
        // Symbols go back to the view model ordered by their numeric sort field, highest first.
        viewModel.searchEvent.observe(this) { symbols ->
            viewModel.updateSymbols((symbols as List<SymbolInfo>).sortedByDescending { it.sort.toInt() })
        }
        viewModel.reloadEvent.observe(this) { beans ->
            marketBeanMap.clear()
            (beans as List<MarketBean>).forEach { marketBeanMap[it.symbol] = it }
        }
        viewModel.currency.observe(this) { currency ->
            quoteCurrency = currency
            usdRate = calculateUsdRate()
        }
        viewModel.errorEvent.observe(this) { Timber.e(it as Throwable) }
        viewModel.updateEvent.observe(this) { updateTickers(it as List<SymbolTicker>) }
        // Each new favorites list is re-sorted with the current sortType and diffed into the list.
        viewModel.favorites.observe(this) { handleSortType(sortType) }
        // An empty favorites set switches the screen to the add-favorites grid instead of an empty
        // list.
        viewModel.filterEvent.observe(this) { favorites ->
            favoriteBeans.clear()
            (favorites as List<FavoriteBean>).forEach { favoriteBeans[it.symbol] = it }
            if (favoriteBeans.isNotEmpty()) {
                updateFavoriteList()
            } else {
                showAddFavoriteData()
            }
        }

        layoutManager = LinearLayoutManager(binding.root.context)
        binding.marketsList.layoutManager = layoutManager

        // 初始化主市场列表适配器
        marketsAdapter = NewMainMarketsListAdapter(
            object : MarketBeanClickListener {
                override fun onBeanClick(marketBean: MarketBean) {
                    DataAnalysis.trackEvent("appClick_Markets_Pair",
                        MarketAnalysisHelp.buildTabParams("Favorites", "Spot", buttonName = "Token pair", pair = marketBean.displayName, isSpot = true)
                    )
                    // The symbol screen is pushed on the router three controllers up rather than
                    // on this controller's own router. If any ancestor or its router is null, the
                    // click only records the analytics event.
                    parentController?.parentController?.parentController?.router?.let { router ->
                        val transaction = RouterTransaction.with(createSymbolController(marketBean.symbol))
                        router.pushController(transaction)
                    }
                }
            },
            { onAction(it.symbol, it.isFavorite) },
            {},
            null
        )
        binding.marketsList.adapter = marketsAdapter
        marketsAdapter.isEditMode = true

        val dividerItemDecoration = DividerItemDecoration(
            binding.marketsList.context,
            layoutManager.orientation
        )
        ContextCompat.getDrawable(binding.root.context, R.drawable.divider)?.let { dividerItemDecoration.setDrawable(it) }
        binding.marketsList.addItemDecoration(dividerItemDecoration)


        // A null direction keeps favorites in map order, and every header shows the default arrow.
        sortType = CurrentSelectSortType(SortType.MarketSort.NameSort, null)

        // distinctUntilChanged drops a favorites list equal to the one before, so filterEvent
        // fires only on a real change.
        viewModel.newTradeSystemRepository.listFavorites()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { viewModel.filterEvent.value = it }
            .addTo(viewModel.disposables)
        viewModel.refreshCurrency()
        viewModel.newTradeSystemRepository.observeAccountStatus(true)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { viewModel.searchEvent.value = it }
            .addTo(viewModel.disposables)
        viewModel.newTradeSystemRepository.observeTradeStatus(true)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.currencyEvent.value = it }
            .addTo(viewModel.disposables)

        viewModel.observeTradeSystem()

        // 初始化添加收藏适配器
        // The provider refreshes the add button with the count of checked symbols.
        addFavoriteAdapter = AddFavoriteAdapter(NTSFavoriteProvider(this, 1))

        // The decoration's span count of 2 matches the grid's two columns.
        binding.addFavoriteGridlist.layoutManager = GridLayoutManager(binding.root.context, 2)
        binding.addFavoriteGridlist.adapter = addFavoriteAdapter
        binding.addFavoriteGridlist.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                binding.root.context.resources.getDimension(R.dimen.design_one_grid_unit),
                binding.root.context.resources.getDimension(R.dimen.design_one_grid_unit)
            )
        )

        // 禁用添加收藏列表和市场列表的动画
        binding.addFavoriteGridlist.itemAnimator = null
        binding.marketsList.itemAnimator = null
        binding.marketsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }
        })

        // Only checked grid entries are added. The flag makes the list jump to the top when the
        // new favorites arrive.
        binding.btAddFavorite.setOnClickListener {
            val selectedSymbols = addFavoriteAdapter.beans.filter { it.checked }.map { it.symbol }
            viewModel.addFavorites(selectedSymbols)
            shouldScrollToTop = true
        }
        // Pull-to-refresh clears the view model first, then starts favorites and trade-system
        // observation again.
        binding.pullToRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                //refresh favorite

                viewModel.clear()
                viewModel.observeFavorites()

                viewModel.refreshTradeSystem()
                viewModel.observeTradeSystem()
            }
        })

        // Header clicks change only the sort column and keep the current direction. The list is
        // not re-sorted here; the view model gets the new sort type.
        binding.coinLabelTextview.setOnClickListener {

            sortType = sortType.copy(type = SortType.MarketSort.NameSort)


            viewModel.updateMarketSort(sortType)
        }
        binding.priceLabelTextview.setOnClickListener {

            sortType = sortType.copy(type = SortType.MarketSort.PriceSort)


            viewModel.updateMarketSort(sortType)
        }
        binding.volumeLabelTextview.setOnClickListener {

            sortType = sortType.copy(type = SortType.MarketSort.VolumeSort)


            viewModel.updateMarketSort(sortType)
        }
        binding.changeLabelTextview.setOnClickListener {

            sortType = sortType.copy(type = SortType.MarketSort.ChangeSort)


            viewModel.updateMarketSort(sortType)
        }
    }

    override fun onLazyHide() {
        Timber.d("onHide")
        val model = viewModel
        // Nothing is emitted. The repository unsubscribe runs when this is subscribed, then the
        // stream completes.
        Observable.create<Unit> {
            model.newTradeSystemWebSocketRepository.unsubscribe("all")
            it.onComplete()
        }
            .subscribe()
    }

    /**
     * Each time the tab is shown, the ticker list is fetched once. The result goes to updateEvent
     * on the main thread, so updateTickers runs there, and errors are only logged.
     */
    override fun onLazyLoad() {
        Timber.d("onShow")
        val model = viewModel
        model.disposables.add(
            model.newTradeSystemRepository.getTickerList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model.updateEvent.value = it }, { Timber.e(it) })
        )
    }

    /**
     * Turns one ticker batch into updated market beans and refreshes whichever view fits, the
     * favorites list or the add grid.
     */
    private fun updateTickers(tickers: List<SymbolTicker>) {

        usdtPrices.clear()

        // Example: "ETH_USDT" splits into "ETH" and "USDT", so its close price is stored for
        // converting pairs quoted in ETH.
        tickers.forEach { ticker ->
            if (ticker.symbol.split("_")[1] == "USDT") {
                usdtPrices[ticker.symbol] = ticker.close
            }
        }

        tickers.forEach { ticker ->
            val symbol = ticker.symbol
            val marketBean = marketBeanMap[symbol]
            marketBean?.let {
                // The update goes onto a copy, which then replaces the map entry. The bean the
                // adapter holds keeps its old values, so the diff in updateMarketList can compare
                // old against new.
                val tmpMarketBean = it.copy()
                marketBeanMap[ticker.symbol] = tmpMarketBean
                // True if the price rose, false if it fell, null if it is unchanged or unparsable.
                // Example: "1.5" to "1.6" gives true.
                tmpMarketBean.isPriceChangePositive =
                    if (tmpMarketBean.price !=
                        ticker.close
                    ) {
                        try {
                            BigDecimal(tmpMarketBean.price) < BigDecimal(ticker.close)
                        } catch (e: NumberFormatException) {
                            null
                        }
                    } else {
                        null
                    }

                tmpMarketBean.price = ticker.close
                tmpMarketBean.amount = ticker.amount
                tmpMarketBean.dailyChange = ticker.dailyChange
                tmpMarketBean.quantity = ticker.quantity
                // Example: for BTC_ETH closing at "0.05", with ETH_USDT at 3000 and usdRate (true,
                // 1), the multiplier is 3000 and the fiat value is 150 in the quote currency.
                val (success, usdRate) = convertToUsd(tmpMarketBean)
                tmpMarketBean.toFiat =
                    if (success && ticker.close.toBigDecimalOrNull() != null) {
                        val a =
                            FormatUtils.formatApproxCurrency(
                                quoteCurrency,
                                BigDecimal(ticker.close).multiply(usdRate).toDouble()
                            )
                        a
                    } else {
                        "--" // 设置默认值或处理未成功的情况
                    }
                // Amount in fiat is only updated when a fiat price could be computed.
                if (tmpMarketBean.toFiat != "--") {
                    tmpMarketBean.updateAmountToFiat(success, usdRate, tmpMarketBean.amount, quoteCurrency)
                }
            }
        }
        // After every batch the favorites list is rebuilt, or the add grid is shown when there are
        // no favorites.
        if (favoriteBeans.isNotEmpty()) {
            updateFavoriteList()
        } else {
            showAddFavoriteData()
        }
    }

    /**
     * Returns whether conversion worked and the factor that turns a price in the bean's quote
     * currency into the selected fiat. USDT and USDC quotes use usdRate as it is.
     */
    private fun convertToUsd(marketBean: MarketBean): Pair<Boolean, BigDecimal> {
        return when (val quoteCurrencyName = marketBean.quoteCurrencyName) {
            "USDT", "USDC" -> usdRate
            else -> {
                // Other quote currencies need their own USDT price. Example: quote ETH with
                // ETH_USDT at 3000 and usdRate (true, 0.9) gives (true, 2700). A missing price or
                // an unusable usdRate gives (false, 0).
                val lastPrice = usdtPrices["${quoteCurrencyName}_USDT"]?.toBigDecimalOrNull()
                if (lastPrice != null) {
                    if (usdRate.first) {
                        Pair(true, usdRate.second.multiply(lastPrice))
                    } else {
                        Pair(false, BigDecimal.ZERO)
                    }
                } else {
                    Pair(false, BigDecimal.ZERO)
                }
            }
        }
    }

    /**
     * Combines the USDT_USD rate with the rate for the selected currency. USD counts as 1.
     * Example: USDT_USD 1.0 and a pair ending in _EUR at 0.9, with EUR selected, gives (true,
     * 0.9). If either rate is missing or empty, defaultResult is returned.
     */
    private fun calculateUsdRate(): Pair<Boolean, BigDecimal> {
        val usdtRate = exchangeRates.find { it.pair == "USDT_USD" }?.rate
        val quoteRate =
            if (quoteCurrency != "USD") {
                // The first rate whose second part equals the selected currency is used.
                exchangeRates.find { rate ->
                    rate.pair.split("_")[1] == quoteCurrency
                }?.rate
            } else {
                "1"
            }
        return if (!usdtRate.isNullOrEmpty() && !quoteRate.isNullOrEmpty())
            Pair(true, BigDecimal(usdtRate).multiply(BigDecimal(quoteRate)))
        else
            defaultResult
    }

    /**
     * The second argument tells the view model whether the symbol is already a favorite. The
     * scroll flag is set only in that case.
     */
    private fun onAction(symbol: String?, checked: Boolean?) {
        if (favoriteBeans.containsKey(symbol)) {
            shouldScrollToTop = true
        }
        viewModel.updateFavorites(symbol, favoriteBeans.containsKey(symbol))
    }

    /**
     * Updates the header arrows and then sorts the favorites by the chosen column and direction
     * before passing them to updateMarketList.
     */
    private fun handleSortType(sortType: CurrentSelectSortType) {
        val sort = sortType.type
        val isDescending = sortType.isDescending

        //默认状态下不排序的列表
        val deletedDefaultList = mutableListOf<MarketBean>()

        //默认状态下的箭头方向
        val defaultSortResource =
            ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_default)

        // This icon goes on the active column only. A null direction gives the default arrow, true
        // gives down, false gives up.
        val upDrawable =
            if (isDescending == null) {
                ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_default)
            } else if (isDescending) {
                ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_down)
            } else {
                ContextCompat.getDrawable(binding.root.context, R.drawable.svg_ic_sort_indicator_up)
            }
        binding.coinLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            if (sort is SortType.MarketSort.NameSort) upDrawable else defaultSortResource, null)

        binding.volumeLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            if (sort is SortType.MarketSort.VolumeSort) upDrawable else defaultSortResource, null)

        binding.priceLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            if (sort is SortType.MarketSort.PriceSort) upDrawable else defaultSortResource, null)
        binding.changeLabelTextview.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            if (sort is SortType.MarketSort.ChangeSort) upDrawable else defaultSortResource, null)

        // 更新 RecyclerView 数据
        val marketBeanList = marketBeanList.toMutableList()

        when (sort) {
            is SortType.MarketSort.NameSort -> {
                val sortedList =
                    if (isDescending == null) {
                        deletedDefaultList.addAll(marketBeanList)
                        deletedDefaultList
                    } else {
                        if (isDescending) marketBeanList.sortedByDescending { it.symbol } else marketBeanList.sortedBy { it.symbol }
                    }
                updateMarketList(sortedList)
            }
            is SortType.MarketSort.PriceSort -> {
                // Entries whose value is "--" always stay at the end. Sorted entries are inserted
                // at index 0, in front of them. Example: prices "2", "--", "10" sorted descending
                // give "10", "2", "--".
                val deletedList = marketBeanList.filter { it.price == "--" }.toMutableList()
                val sortedList =
                    if (isDescending == null) {
                        deletedDefaultList.addAll(marketBeanList)
                        deletedDefaultList
                    } else {
                        if (isDescending) {
                            deletedList.addAll(0, marketBeanList.filter { it.price != "--" }.sortedByDescending { it.price.toDouble() })
                        } else {
                            deletedList.addAll(0, marketBeanList.filter { it.price != "--" }.sortedBy { it.price.toDouble() })
                        }
                        deletedList
                    }
                updateMarketList(sortedList)
            }
            is SortType.MarketSort.VolumeSort -> {
                // Rows are left out or kept by whether amount is "--", but they are ordered by
                // amountToFiat.
                val deletedList = marketBeanList.filter { it.amount == "--" }.toMutableList()
                val sortedList =
                    if (isDescending == null) {
                        deletedDefaultList.addAll(marketBeanList)
                        deletedDefaultList
                    } else {
                        if (isDescending) {
                            deletedList.addAll(0, marketBeanList.filter { it.amount != "--" }.sortedByDescending { it.amountToFiat })
                        } else {
                            deletedList.addAll(0, marketBeanList.filter { it.amount != "--" }.sortedBy { it.amountToFiat })
                        }
                        deletedList
                    }
                updateMarketList(sortedList)
            }
            is SortType.MarketSort.ChangeSort -> {
                val deletedList = marketBeanList.filter { it.dailyChange == "--" }.toMutableList()
                val sortedList =
                    if (isDescending == null) {
                        deletedDefaultList.addAll(marketBeanList)
                        deletedDefaultList
                    } else {
                        if (isDescending) {
                            deletedList.addAll(0, marketBeanList.filter { it.dailyChange != "--" }.sortedByDescending { it.dailyChange.toDouble() })
                        } else {
                            deletedList.addAll(0, marketBeanList.filter { it.dailyChange != "--" }.sortedBy { it.dailyChange.toDouble() })
                        }
                        deletedList
                    }
                updateMarketList(sortedList)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showAddFavoriteData() {
        // While the panel is visible with pairs in its grid it is not rebuilt. Repeated triggers,
        // such as every ticker batch with no favorites, leave the grid and its checks as they are.
        if (binding.clAddFavoriteContainer.visibility == View.VISIBLE && addFavoriteAdapter.beans.isNotEmpty()) return
        binding.llHintContainer.visibility = View.GONE
        binding.clMaketContainer.visibility = View.GONE
        binding.clAddFavoriteContainer.visibility = View.VISIBLE

        // The current grid entries are read before they are replaced, so the checks a user already
        // set carry over.
        val favoriteDataList = addFavoriteAdapter.beans

        // 按成交量取前 6 个交易对
        val top6 = marketBeanMap.values.sortedByDescending { it.amount.toDoubleOrNull() ?: 0.0 }.take(6)
        val merged = top6.map { marketBean ->
            val symbol = marketBean.symbol
            val amount = marketBean.amount
            val amountScale = marketBean.amountScale
            val toFiat = marketBean.amountToFiatString
            val originalFavorite = favoriteDataList.find { it.symbol == marketBean.symbol }
            // A pair already in the grid keeps its check state. A new pair starts checked.
            val isFavorite = originalFavorite?.checked ?: true
            AddFavoriteBean(symbol, amount, amountScale, toFiat, isFavorite)
        }
        addFavoriteAdapter.beans = merged
        addFavoriteAdapter.notifyDataSetChanged()

        // Example: six new pairs are all checked, so "6" goes into the add button's text.
        val favoriteCount = addFavoriteAdapter.beans.count { it.checked }
        binding.btAddFavorite.text = binding.root.context.getString(R.string.add_favorite_with_unit, favoriteCount.toString())
    }

    /**
     * Diffs the adapter's current list against the new one and applies only the changes. The diff
     * is computed before the beans are replaced, and the beans are set before dispatch, so rebound
     * rows read the new list.
     */
    private fun updateMarketList(marketBeanList: List<MarketBean>) {
        val adapter = marketsAdapter
        val diffCallback = NewMainMarketsListAdapter.MarketBeanDiffCallback(adapter.beans, marketBeanList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        adapter.beans = marketBeanList
        diffResult.dispatchUpdatesTo(adapter)
        if (shouldScrollToTop) {
            binding.marketsList.scrollToPosition(0)
            shouldScrollToTop = false
        }
        // An empty list shows the no-favorites hint. emptyEvent calls this with an empty list.
        if (marketBeanList.isNotEmpty()) {
            binding.llHintContainer.visibility = View.GONE
        } else {
            binding.llHintContainer.visibility = View.VISIBLE
            binding.ivHint.setImageResource(R.drawable.svg_no_favorites)
            binding.tvHint.text = binding.root.context.getString(R.string.nofavorites)
        }
    }

    /**
     * Shows the market list and rebuilds it from the favorites. Favorites with no known market
     * bean are skipped. Setting viewModel.favorites then triggers the observer that sorts and
     * displays the list.
     */
    private fun updateFavoriteList() {
        binding.llHintContainer.visibility = View.GONE
        binding.clAddFavoriteContainer.visibility = View.GONE
        binding.clMaketContainer.visibility = View.VISIBLE
        marketBeanList.clear()
        favoriteBeans.values.forEach { favoriteBean ->
            val marketBean = marketBeanMap[favoriteBean.symbol]
            marketBean?.let { marketBeanList.add(it) }
        }
        viewModel.favorites.value = marketBeanList
    }

    /**
     * View-model state is cleared with the view, so the next inflation registers its observers and
     * subscriptions again from a cleared state.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        viewModel.clear()
    }

    companion object {
        const val initialCount = 0
    }
}
