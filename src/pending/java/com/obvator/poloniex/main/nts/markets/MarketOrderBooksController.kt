/*
 * Shows a market's order book as two lists, asks and bids, plus a precision picker, all driven by
 * the presenter's state stream. onCreateView stores the binding, and onBindView creates both
 * adapters and the bottom sheet. onAttach subscribes to the presenter's states, and those
 * subscriptions write into the adapters and the sheet, so these must exist before any state
 * arrives. Each order-book state is a pair of lists: the first goes to the bids list and the
 * second to the asks list.
 */
package com.obvator.poloniex.main.nts.markets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.cylabex.utils.extensions.core.onClick
import com.obvator.poloniex.databinding.ControllerMarketOrderBooksBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.markets.detail.orderbook.BuyListAdapter
import com.obvator.poloniex.main.markets.detail.orderbook.OrderBookItem
import com.obvator.poloniex.main.markets.detail.orderbook.SellListAdapter
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.CheckBoxItem
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketOrderBooksController : BaseController<ControllerMarketOrderBooksBinding>(), MviView<OrderBooksState> {

    companion object {

        /**
         * Argument key for the currency pair Parcelable; the module reads the pair with this same
         * key.
         */
        const val ARGS_PAIR = "currency_pair"

    }

    /**
     * Assigned from outside this class and must be set before onAttach, which calls attachView on
     * it.
     */
    lateinit var presenter: MarketOrderBooksPresenter

    private lateinit var sellListAdapter: SellListAdapter
    private lateinit var buyListAdapter: BuyListAdapter

    private lateinit var precisionBottomSheet: CheckBoxBottomSheet<Int>

    private var currencyPair: CurrencyPair? = null

    /**
     * Always empty, so this view sends no intents to the presenter.
     */
    override val intents: Flowable<MviIntent>
        get() = Flowable.empty()

    override fun getTitle(): String {
        return "Market OrderBooks List Controller"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return ControllerMarketOrderBooksBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }
            .root
    }

    private fun setupLists(context: Context) {
        binding.asksList.apply {
            layoutManager = LinearLayoutManager(context)
            sellListAdapter = SellListAdapter()
            adapter = sellListAdapter
            // Animations are off, so each update redraws the rows without change animations.
            itemAnimator = null
        }

        binding.bidsList.apply {
            layoutManager = LinearLayoutManager(context)
            buyListAdapter = BuyListAdapter()
            adapter = buyListAdapter
            itemAnimator = null
        }
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        setupLists(view.context)

        // Picking an item only changes the shown label, and the callback's second argument is
        // ignored.
        precisionBottomSheet = CheckBoxBottomSheet(view.context) { item, _ ->
            binding.precision.text = item.label
        }

        binding.precisionContainer.onClick {
            precisionBottomSheet.show()
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        currencyPair = args.getParcelable(ARGS_PAIR)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attachView(this)

        // distinctUntilChanged keeps an unchanged order-book pair from re-updating the adapters;
        // both subscriptions go into disposables.
        disposables.add(
            presenter.states()
                .map(OrderBooksState::orderBooks)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateOrderBooks)
        )

        // The precision picker is rebuilt only when the list of available precisions changes
        disposables.add(
            presenter.states()
                .filter { it.precisions != null }
                .map { (it.precisions as List<Int>) to it.selectedPrecision }
                .distinctUntilChanged { pair -> pair.first }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updatePrecisions)
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detachView()
    }

    private fun updateOrderBooks(
        pair: Pair<List<OrderBookItem>, List<OrderBookItem>>
    ) {
        // The pair's first list feeds the bids adapter and its second feeds the asks adapter.
        updateAdapters(pair.first, pair.second)
    }

    private fun updatePrecisions(pair: Pair<List<Int>, Int?>) {
        val (range, selected) = pair
        // An item is checked only when it equals the selected precision; for example, range [2, 4,
        // 6] with selected 4 checks only 4.
        val items = range.map { CheckBoxItem(it == selected, it, it.toString()) }
        precisionBottomSheet.setItems(items)

        // Falls back to the first item when selected is null or not in range, so range must not be
        // empty.
        val selectedItem = items.firstOrNull(CheckBoxItem<Int, String>::isSelected) ?: items[0]
        binding.precision.text = selectedItem.label
    }

    private fun updateAdapters(buyList: List<OrderBookItem>, sellList: List<OrderBookItem>) {
        // buyList goes to the bids adapter and sellList to the asks adapter.
        buyListAdapter.update(buyList)
        sellListAdapter.update(sellList)
    }
}
