/*
 * Shows the completed-trades page of a detail screen. It reads the detail from a view model scoped
 * to the parent fragment and fills the summary text fields from that detail. It also turns the
 * detail's close orders into list rows, pairing each order with its counter order. setUpViews
 * attaches the adapter, and observeData collects state only while the view is at least started.
 * Each new detail replaces the adapter's rows through a DiffUtil pass.
 */
package com.obvator.poloniex.main.weldania.detail

import com.obvator.poloniex.main.futures.trial.ActionClickListener
import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaDetailCompletedBinding
import com.obvator.poloniex.main.weldania.WeldaNiaDetailVM
import com.obvator.poloniex.main.weldania.detail.adapter.WeldaNiaDetailCompletedAdapter
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import timber.log.Timber
import java.math.BigDecimal

class WeldaNiaDetailCompletedFragment :
    BaseFragment<FragmentWeldaNiaDetailCompletedBinding, WeldaNiaDetailVM>(
        FragmentWeldaNiaDetailCompletedBinding::inflate
    ) {

    companion object {
        /**
         * Builds the page with the given id stored in its arguments under the "id" key.
         */
        fun create(id: String): WeldaNiaDetailCompletedFragment {
            return WeldaNiaDetailCompletedFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

    // Shared with the detail screen that hosts this page, which loads the detail.
    override val viewModel: WeldaNiaDetailVM by lazy {
        // requireParentFragment throws unless this page is nested in another fragment. Because the
        // property is lazy, the lookup happens on first use, which must come after the fragment is
        // attached.
        ViewModelProvider(requireParentFragment(), viewModelFactory)[WeldaNiaDetailVM::class.java]
    }

    /**
     * The adapter belongs to the fragment rather than the view, so it outlives a recreated view.
     * Its old rows are what the next diff compares against.
     */
    private val adapter by lazy {
        WeldaNiaDetailCompletedAdapter()
    }

    override fun setUpViews() {
        binding.list.adapter = adapter
        binding.tvProfitsTitle.setOnClickListener(ActionClickListener(this, 17))
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        // Only the bottom inset is applied, so the last rows can scroll above the navigation bar.
        // The status bar height is ignored here.
        binding.list.updatePadding(bottom = navigationBarHeight)
    }

    override fun observeData() {
        // mapNotNull drops states that have no detail yet. distinctUntilChanged skips a render
        // when the new detail equals the previous one.
        val flow = viewModel.state.mapNotNull { it.weldaNiaDetail }.distinctUntilChanged()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs on the view lifecycle, so the binding is valid while it runs. It
            // stops at STOPPED and restarts from the current state at each STARTED.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest { detail ->
                    if (detail == null) return@collectLatest
                    binding.tvTotalMatched.text = detail.matchCount.toString()
                    // The profit is converted to a double and formatted, and the " USDT" suffix is
                    // appended whatever the detail's currencies are.
                    binding.tvTotalProfit.text = FormatUtils.formatFixedDecimals(
                        detail.matchedProfitAmount.toDouble()) + " USDT"
                    binding.tv24hMatched.text = detail.match24count.toString()
                    // When an initial order exists, the buy quantity shows whichever filled
                    // amounts are positive. For example, quote 100 and base 0.002 give two lines
                    // (quote, then base). Quote 0 and base 0.002 give only the base line. Both
                    // zero give "--".
                    detail.initOrder?.let { order ->
                        binding.tvBuyQty.text =
                            if (order.quoteFilledAmount.toDouble() > 0 && order.baseFilledAmount.toDouble() > 0) {
                                MoneyFormatter.format(
                                    binding.root.context,
                                    BigDecimal(order.quoteFilledAmount),
                                    detail.quoteCurrency,
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true,
                                    2,
                                    8
                                ) + "\n" + MoneyFormatter.format(
                                    binding.root.context,
                                    BigDecimal(order.baseFilledAmount),
                                    detail.baseCurrency,
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true,
                                    2,
                                    8
                                )
                            } else if (order.quoteFilledAmount.toDouble() > 0) {
                                MoneyFormatter.format(
                                    binding.root.context,
                                    BigDecimal(order.quoteFilledAmount),
                                    detail.quoteCurrency,
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true,
                                    2,
                                    8
                                )
                            } else if (order.baseFilledAmount.toDouble() > 0) {
                                MoneyFormatter.format(
                                    binding.root.context,
                                    BigDecimal(order.baseFilledAmount),
                                    detail.baseCurrency,
                                    MoneyFormatter.CurrencyType.CRYPTO,
                                    MoneyFormatter.MoneyFormat.SYMBOL,
                                    true,
                                    2,
                                    8
                                )
                            } else {
                                "--"
                            }
                        // A null or empty filled price is passed as null, and so is a value that
                        // does not parse as a decimal.
                        binding.tvEntryPrice.text = MoneyFormatter.format(
                            binding.root.context,
                            if (order.filledPrice.isNullOrEmpty()) null else order.filledPrice?.toBigDecimalOrNull(),
                            detail.quoteCurrency,
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL,
                            true,
                            2,
                            8
                        )
                    } ?: kotlin.run {
                        // Without an initial order, both the entry price and the buy quantity fall
                        // back to the default empty-data string.
                        binding.tvEntryPrice.text = requireContext().getString(R.string.default_empty_data)
                        binding.tvBuyQty.text = requireContext().getString(R.string.default_empty_data)
                    }
                    // The trigger mark price is formatted with the same crypto-symbol settings as
                    // the other amounts, in the quote currency.
                    binding.tvStartPrice.text = MoneyFormatter.format(
                        binding.root.context,
                        detail.triggerMarkPrice,
                        detail.quoteCurrency,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        2,
                        8
                    )
                    // Each order is shown together with its matching counter order;
                    // a counter order already shown this way is skipped.
                    val matchedOrderIds = ArrayList<String?>()
                    // Orders are visited newest first. When an order's counter order is found
                    // anywhere in the list, that counter's id is recorded so it is not shown again
                    // as its own row. For example, if B (time 20) has matchOrderId A and A has
                    // time 10, B is visited first and yields one row from A to B. A is then
                    // skipped.
                    val items = ArrayList<WeldaNiaDetailCompletedAdapter.Item>()
                    for (order in detail.closeOrders.sortedByDescending { it.createTime }) {
                        // The first order visited can never be in the list yet, so rows are empty
                        // only when closeOrders is empty.
                        if (matchedOrderIds.contains(order.orderId)) continue
                        val matchOrder = detail.closeOrders.find { it.orderId == order.matchOrderId }
                        // In a paired row the counter order supplies the "from" side and the
                        // current, newer order the "to" side. The date and profit come from the
                        // current order.
                        if (matchOrder != null) {
                            matchedOrderIds.add(order.matchOrderId)
                            items.add(
                                WeldaNiaDetailCompletedAdapter.Item(
                                    date = order.createTime,
                                    currency = order.quoteCurrency,
                                    profits = order.matchProfitAmount,
                                    sideFrom = matchOrder.orderSide,
                                    priceFrom = matchOrder.filledPrice,
                                    feeFrom = matchOrder.feeAmount,
                                    sideTo = order.orderSide,
                                    priceTo = order.filledPrice,
                                    feeTo = order.feeAmount,
                                )
                            )
                        } else {
                            // An order with no counter order found becomes a one-sided row with
                            // only the "from" fields set.
                            items.add(
                                WeldaNiaDetailCompletedAdapter.Item(
                                    date = order.createTime,
                                    currency = order.quoteCurrency,
                                    profits = order.matchProfitAmount,
                                    sideFrom = order.orderSide,
                                    priceFrom = order.filledPrice,
                                    feeFrom = order.feeAmount,
                                )
                            )
                        }
                    }
                    val modelBeanList = items
                    // The callback compares the adapter's current rows with the new list. It has
                    // to be built and run before items is reassigned, or it would compare the new
                    // list with itself.
                    val diffCallback = WeldaNiaDetailCompletedAdapter.ItemDiffCallback(
                        adapter.items,
                        modelBeanList
                    )
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    // Items are replaced before the updates are dispatched, so the adapter already
                    // reports the new rows and size when it is notified.
                    adapter.items = modelBeanList
                    diffResult.dispatchUpdatesTo(adapter)
                    Timber.d("source size=${detail.closeOrders.size}")
                    // An empty result hides the list and shows the empty-state text; otherwise the
                    // reverse.
                    if (adapter.items.isEmpty()) {
                        binding.tvEmpty.visibility = View.VISIBLE
                        binding.list.visibility = View.GONE
                    } else {
                        Timber.d("size=${adapter.items.size}")
                        binding.tvEmpty.visibility = View.GONE
                        binding.list.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
