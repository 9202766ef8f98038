/*
 * Shows a futures contract's order book as two non-scrolling lists, sell rows and buy rows, with a
 * bottom sheet for picking a precision from 0 to 8. The view model sends row pairs through
 * orderBookEvent and a reference price through marketEvent. The controller copies each into both
 * adapters and then refreshes them in full. The symbol and precision reach the view model from the
 * parent detail controller's contract info. Socket subscriptions are renewed on attach once a
 * symbol exists.
 */
package com.obvator.poloniex.main.nts.markets

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.utils.extensions.setOnClick
import com.obvator.poloniex.databinding.MarketOrderBookNtsBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.orderbook.FuturesMarketDetailBuyOrderListAdapter
import com.obvator.poloniex.main.nts.orderbook.FuturesMarketDetailSellOrderListAdapter
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.OrderBookGroupType
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import java.math.BigDecimal
import javax.inject.Inject

class FuturesMarketOrderBooksController : BaseMvvmController<MarketOrderBookNtsBinding, FuturesMarketOrderBooksViewModel>() {
    override val title: String?
        get() = "Futures Market OrderBooks Controller"

    /**
     * The factory lambda reads the lateinit viewModelFactory, so injection has to happen before
     * the delegate first resolves the view model.
     */
    override val viewModel: FuturesMarketOrderBooksViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var sellListAdapter: FuturesMarketDetailSellOrderListAdapter
    private lateinit var buyListAdapter: FuturesMarketDetailBuyOrderListAdapter
    /**
     * Stays null unless the parent controller is a FuturesMarketDetailController, and then no
     * contract info is observed.
     */
    private var detailViewModel: FuturesMarketDetailViewModel? = null

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = MarketOrderBookNtsBinding.inflate(inflater, container)
        return binding.root
    }

    private var checkBoxBottomSheet: CheckBoxBottomSheet<OrderBookGroupType>? = null
    /**
     * Index of the chosen precision option, 0 to 8, passed to the view model as its decimal
     * string, such as 3 becoming "3".
     */
    var precision = 0

    override fun initObservers() {
        val context = binding.root.context
        // sell order books
        binding.sellOrderList.layoutManager = object : LinearLayoutManager(context) {
            // Returning false stops the list from scrolling vertically, so its rows show in place.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Until the first events arrive, the adapter holds no rows, uses scale 8 and display mode
        // 1, and takes BigDecimal.ONE as its price.
        sellListAdapter = FuturesMarketDetailSellOrderListAdapter().apply {
            scale = 8
            displayMode = 1
            this.price = BigDecimal.ONE
            this.items = emptyList()
        }
        binding.sellOrderList.adapter = sellListAdapter
        // With no item animator, each full refresh redraws the rows without change animations.
        binding.sellOrderList.itemAnimator = null
        binding.buyOrderList.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        buyListAdapter = FuturesMarketDetailBuyOrderListAdapter().apply {
            scale = 8
            displayMode = 1
            this.price = BigDecimal.ONE
            this.items = emptyList()
        }
        binding.buyOrderList.adapter = buyListAdapter
        binding.buyOrderList.itemAnimator = null

        // The sheet is built once here and reused, with its items reset on every click.
        checkBoxBottomSheet = CheckBoxBottomSheet(
            context,
            OrderBookPrecisionSelector(this, 0)
        )
        binding.precisionContainer.setOnClick {
            val precisionList = mutableListOf<String>()
            // Builds the nine labels "0" to "8", so with precision 3 the fourth option, "3", is
            // shown checked.
            for (i in 0 .. 8) {
                precisionList.add(i.toString())
            }
            // The option whose index equals the current precision is shown checked.
            checkBoxBottomSheet?.setItems(ArrayList(precisionList.mapIndexed { index, label -> OrderBookGroupType(index == precision, label) }))
            checkBoxBottomSheet?.show()
        }
    }

    override fun initViews() {
        // The pair's first list is the buy side and its second is the sell side, matching what
        // dealOrderBookData returns.
        viewModel.orderBookEvent.observe(this) { orderBook ->
            @Suppress("UNCHECKED_CAST")
            val books = orderBook as Pair<List<OrderBookListItem>, List<OrderBookListItem>>
            val (buyOrders, sellOrders) = books
            buyListAdapter.items = buyOrders
            buyListAdapter.notifyDataSetChanged()
            sellListAdapter.items = sellOrders
            sellListAdapter.notifyDataSetChanged()
        }
        // The cast throws if the event carries anything other than a BigDecimal, and both adapters
        // share the same price.
        viewModel.marketEvent.observe(this) { price ->
            sellListAdapter.price = price as BigDecimal
            sellListAdapter.notifyDataSetChanged()
            buyListAdapter.price = price
            buyListAdapter.notifyDataSetChanged()
        }
        // Registers only when onViewCreated found a FuturesMarketDetailController parent;
        // otherwise the symbol stays empty.
        // The contract's book loads at the precision shown, as picking one loads it.
        detailViewModel?.contractInfo?.observe(this) { info ->
            viewModel.symbol = info.symbol
            // Symbol is assigned first because the precision setter reads it for both the fetch
            // and the depth stream. Every contract info push runs the setter, so it fetches again
            // even when the precision is unchanged.
            viewModel.precision = precision.toString()
        }
    }

    override fun onViewCreated(view: View) {
        // The local copy lets the type check smart-cast, which a property read could not
        // guarantee.
        val parentController = parentController
        if (parentController is FuturesMarketDetailController) {
            detailViewModel = parentController.viewModel
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // With no symbol yet, nothing is subscribed. Otherwise it subscribes at depth 20 with
        // precision and at depth 100 with fullDepthPrecision, then follows the live depth again.
        if (!TextUtils.isEmpty(viewModel.symbol)) {
            viewModel.futureWebSocketRepository.subscribeOrders("20", viewModel.precision, viewModel.symbol)
            viewModel.futureWebSocketRepository.subscribeOrders("100", viewModel.fullDepthPrecision, viewModel.symbol)
            viewModel.observeDepth()
        }
    }
}
