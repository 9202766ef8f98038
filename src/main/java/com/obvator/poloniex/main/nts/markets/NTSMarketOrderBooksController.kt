/*
 * Renders a market's order book as two non-scrolling lists of sell and buy rows. Data comes from
 * the parent NTSMarketDetailController's view model, captured in onViewCreated. Its depth updates
 * go through updateOrderBooks, which turns price and quantity pairs into rows with cumulative
 * depth percentages and writes them to this controller's own view model. The throttled copy of
 * that value then feeds the adapters. The adapters are lateinit and assigned in initObservers, so
 * they must exist before a throttled value arrives.
 */
package com.obvator.poloniex.main.nts.markets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.model.NTSOrderBooks
import com.velrivex.poloniex.domain.utils.extensions.setOnClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarketOrderBookNtsBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.orderbook.MarketDetailBuyOrderListAdapter
import com.obvator.poloniex.main.nts.orderbook.MarketDetailSellOrderListAdapter
import com.obvator.poloniex.main.nts.orderbook.NTSOrderListItem
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt

class NTSMarketOrderBooksController :
    BaseMvvmController<MarketOrderBookNtsBinding, NTSMarketOrderBooksViewModel>() {
    override val title: String
        get() = "Market OrderBooks Controller"
    override val viewModel: NTSMarketOrderBooksViewModel by viewModels { viewModelFactory }

    /**
     * The viewModel delegate builds from this factory, so the factory has to be injected before
     * viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = MarketOrderBookNtsBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * Its second underscore-separated token becomes the quote currency in the price header, so
     * "BTC_USDT" gives "USDT"; a symbol without an underscore gives an empty string.
     */
    var symbol = "BTC_USDT"

    lateinit var sellListAdapter: MarketDetailSellOrderListAdapter
    lateinit var buyListAdapter: MarketDetailBuyOrderListAdapter

    companion object {
        const val defaultPrecision = 0
    }

    override fun initObservers() {
        val rootContext = binding.root.context
        binding.sellOrderList.apply {
            // Vertical scrolling is turned off so the list never scrolls by itself, and
            // itemAnimator is cleared so frequent item replacements are not animated.
            layoutManager = object : LinearLayoutManager(rootContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            sellListAdapter = MarketDetailSellOrderListAdapter().apply {
                items = emptyList()
            }
            adapter = sellListAdapter
            itemAnimator = null
        }
        binding.buyOrderList.apply {
            layoutManager = object : LinearLayoutManager(rootContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            buyListAdapter = MarketDetailBuyOrderListAdapter().apply {
                items = emptyList()
            }
            adapter = buyListAdapter
            itemAnimator = null
        }
        bottomSheet = CheckBoxBottomSheet(
            binding.root.context,
            OrderBookPrecisionSelector(this, 1),
        )
        val tokens = symbol.split("_")
        tokens.run {
            val quoteCurrency = if (size > 1)
                symbol.split("_")[1] else ""
            binding.price.text = binding.root.context.getString(R.string.price_currency_label, quoteCurrency)
        }
        this.binding.precisionContainer.setOnClick {
            bottomSheet?.show()
        }
        // Current values are read once here so the label and rows appear without waiting for the
        // next emission; with no parent model the label is empty.
        this.binding.precisionText.text = this.marketDetailViewModel?.pageNumberLiveData?.value ?: ""
        this.marketDetailViewModel?.depthLiveData?.value?.let {
            updateOrderBooks(it)
        }
    }

    /**
     * Set in onViewCreated only when the parent is an NTSMarketDetailController; while it is null,
     * the safe calls skip observing and lookups.
     */
    var marketDetailViewModel: SpotMarketDetailViewModel? = null

    private var bottomSheet: CheckBoxBottomSheet<*>? = null
    override fun initViews() {
        viewModel.throttledOrderBooks.observe(this) { pair ->
            sellListAdapter.items = pair.second
            buyListAdapter.items = pair.first
        }

        marketDetailViewModel?.depthLiveData?.observe(this) { books ->
            updateOrderBooks(books)
        }

        // The emitted value is ignored, and the current value is read again, giving an empty label
        // for null.
        marketDetailViewModel?.pageNumberLiveData?.observe(this) { _ ->
            this.binding.precisionText.text = this.marketDetailViewModel?.pageNumberLiveData?.value ?: ""
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        (parentController as? NTSMarketDetailController)?.apply {
            marketDetailViewModel = this.viewModel
        }
    }

    fun updateOrderBooks(books: NTSOrderBooks) {
        val ticker = this.marketDetailViewModel?.symbolInfoLiveData?.value
        // Decimal places come from the parent's symbol info and fall back to 8 when it or its
        // trade limits are absent.
        val pricePrecision = ticker?.tradeLimit?.priceScale?.toInt() ?: 8
        val quantityPrecision = ticker?.tradeLimit?.quantityScale?.toInt() ?: 8

        // The larger of the two side totals is taken, so both bars share one scale.
        // Example: bids 1.2 + 0.8 = 2, asks 3.4, so allQuantity = 3.4.
        val allQuantity = max(books.bids.sumOf { it[1].toDouble() },
            books.asks.sumOf { it[1].toDouble() })
        // Each row's depth bar is its running total quantity as a percentage of the larger side
        var bidsTotal = 0.0
        // Each entry is read as price at index 0 and quantity at index 1, and the total runs in
        // list order, so bars grow down the list for non-negative quantities.
        val buyItems = books.bids.map { item ->
            bidsTotal += item[1].toDouble()
            // Example with allQuantity 3.4: first bid 1.2 → 35, second running 2.0 → 59. An empty
            // side over a zero scale gives NaN, roundToInt throws, and the row gets 0.
            val percent = try {((100 * bidsTotal) / allQuantity).roundToInt()} catch (ex: Exception) {0}
            NTSOrderListItem(percent, pricePrecision,
                quantityPrecision, item[0], item[1])
        }
        var asksTotal = 0.0
        // Asks share the same scale, so with bids totalling 2 and asks 3.4, the last ask row
        // reaches 100 and the last bid row 59.
        val sellItems = books.asks.map { item ->
            asksTotal += item[1].toDouble()
            val percent = try {((100 * asksTotal) / allQuantity).roundToInt()} catch (ex: Exception) {0}
            NTSOrderListItem(percent, pricePrecision,
                quantityPrecision, item[0], item[1])
        }
        // Buy rows go first and sell rows second, matching how the throttled observer splits the
        // pair; setting value directly requires the main thread.
        viewModel.orderBooksLiveData.value = buyItems to sellItems
    }
}
