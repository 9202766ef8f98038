/*
 * Shows one item's detail page, using a detail object taken from a ViewModel that it shares with
 * the host screen. The page shows remaining balances, total profit with a coloured rate, reserved
 * fees, withdrawn amounts, open buy and sell order counts, the per-order quantity, a buy/sell
 * comparison view and two order lists. observeData collects each distinct non-null detail while
 * the view is at least STARTED and rebuilds every label from that single object. The two list
 * adapters belong to the fragment, not the view: setUpViews attaches them and onDestroyView
 * detaches them. create passes the item id in the fragment arguments.
 */
package com.obvator.poloniex.main.weldania.detail

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaDetailWorkingBinding
import com.obvator.poloniex.main.weldania.WeldaNiaDetailVM
import com.obvator.poloniex.main.weldania.detail.adapter.WeldaNiaDetailItemDiffCallback
import com.obvator.poloniex.main.weldania.detail.adapter.WeldaNiaDetailOpenAdapter
import com.belbetor.common.BaseFragment
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class WeldaNiaDetailWorkingFragment :
    BaseFragment<FragmentWeldaNiaDetailWorkingBinding, WeldaNiaDetailVM>(
        FragmentWeldaNiaDetailWorkingBinding::inflate
    ) {

    /**
     * The ViewModel is scoped to the detail screen that hosts this page, not to this fragment, so
     * this page reads the same state instance as the host, which loads the detail, and its sibling
     * pages.
     */
    override val viewModel: WeldaNiaDetailVM by lazy {
        ViewModelProvider(requireParentFragment(), viewModelFactory)[WeldaNiaDetailVM::class.java]
    }

    /**
     * Created once per fragment instance and kept across view recreation, so its items still hold
     * the last rendered list and the next diff is computed against it.
     */
    private val buyAdapter: WeldaNiaDetailOpenAdapter by lazy {
        WeldaNiaDetailOpenAdapter()
    }

    private val sellAdapter: WeldaNiaDetailOpenAdapter by lazy {
        WeldaNiaDetailOpenAdapter()
    }


    /**
     * Replaces only the bottom padding with the navigation bar height and keeps the other three
     * sides, so calling this again sets the value rather than adding to it.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        binding.layoutMain.setPadding(
            binding.layoutMain.paddingLeft,
            binding.layoutMain.paddingTop,
            binding.layoutMain.paddingRight,
            navigationBarHeight,
        )
    }

    override fun observeData() {
        // mapNotNull drops states that have no detail yet, and distinctUntilChanged skips a
        // re-render when the new detail equals the previous one under the detail type's equals.
        val detailFlow = viewModel.state
            .mapNotNull { it.weldaNiaDetail }
            .distinctUntilChanged()
        // The flow is tied to the view lifecycle, not the fragment's, so collection stops when the
        // view is destroyed and binding is never touched after that.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and launched again when it starts, so
            // off-screen emissions are not rendered.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished render when a newer detail arrives, so the
                // labels always end on the latest detail.
                detailFlow.collectLatest {
                    val context = binding.root.context

                    val currentBalanceBaseText = MoneyFormatter.formatAmount(
                        context,
                        it.baseRemainAmount,
                        it.baseCurrency,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        2,
                        8
                    )

                    val currentBalanceQuoteText = MoneyFormatter.formatAmount(
                        context,
                        it.quoteRemainAmount,
                        it.quoteCurrency,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        2,
                        8
                    )
                    // Only positive amounts are shown, with the quote line first. For example,
                    // quote 10 and base 0 shows just the quote text, while zero or negative on
                    // both sides shows "--".
                    binding.tvCurrentBalance.text = when {
                        it.quoteRemainAmount.toDouble() > 0.0 && it.baseRemainAmount.toDouble() > 0.0 -> {
                            "$currentBalanceQuoteText\n$currentBalanceBaseText"
                        }

                        it.quoteRemainAmount.toDouble() > 0.0 -> {
                            currentBalanceQuoteText
                        }

                        it.baseRemainAmount.toDouble() > 0.0 -> {
                            currentBalanceBaseText
                        }

                        else -> {
                            "--"
                        }
                    }
                    // Profit is expressed in the quote currency; this call passes one more
                    // trailing argument than the balance calls.
                    val totalProfitText = MoneyFormatter.formatAmount(
                        context,
                        it.totalProfit,
                        it.quoteCurrency,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        2,
                        8,
                        false
                    )
                    // Produces "profit/rate". An empty rate string counts as "0". A rate below
                    // zero colours only the rate part red, so "-0.05" is red while "0" or any
                    // positive rate is green.
                    binding.tvTotalProfit.text = SpannableStringBuilder("$totalProfitText/").apply {
                        append(
                            SpannableString(FormatUtils.formatPercent(it.totalProfitRate.ifEmptyDefault("0").toDouble(), true))
                                .apply {
                                    setForegroundColor(
                                        requireContext(),
                                        requireContext().getThemeResourceId(
                                            if (it.totalProfitRate.ifEmptyDefault("0").toDouble() < 0) R.attr.design_redLine else R.attr.design_greenLine
                                        )
                                    )
                                })
                    }

                    // A null fee stays null through the safe calls and is passed to the formatter
                    // as null; an empty string becomes zero.
                    val baseFeeText = MoneyFormatter.formatAmount(
                        context,
                        it.baseFeeReserved?.ifEmptyDefault("0")?.toBigDecimal(),
                        it.baseCurrency,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        2,
                        8
                    )
                    val quoteFeeText = MoneyFormatter.formatAmount(
                        context,
                        it.quoteFeeReserved?.ifEmptyDefault("0")?.toBigDecimal(),
                        it.quoteCurrency,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        2,
                        8
                    )
                    binding.tvFeeReserved.text = when {
                        // The cases are checked in a different order from the balance block. Both
                        // fees at zero shows "--". With quote "0.5" and base "" the base counts as
                        // zero and only the quote text shows. Two non-zero fees show quote above
                        // base.
                        it.quoteFeeReserved.ifEmptyDefault("0").toDouble() == 0.0 && it.baseFeeReserved.ifEmptyDefault("0").toDouble() == 0.0 -> {
                            "--"
                        }

                        it.baseFeeReserved.ifEmptyDefault("0").toDouble() == 0.0 -> {
                            quoteFeeText
                        }

                        it.quoteFeeReserved.ifEmptyDefault("0").toDouble() == 0.0 -> {
                            baseFeeText
                        }

                        else -> {
                            "$quoteFeeText\n$baseFeeText"
                        }
                    }

                    // Withdrawn amounts do not go through MoneyFormatter; the currency code is
                    // added as plain text after a space.
                    val baseWithdrawnText = FormatUtils.formatFixedDecimals(it.baseWithdrawn.toDouble())
                    val quoteWithdrawnText = FormatUtils.formatFixedDecimals(it.quoteWithdrawn.toDouble())
                    binding.tvWithdrawnProfit.text = when {
                        // Same case order as the fees: both at zero shows "--", a single non-zero
                        // side shows alone, and otherwise quote sits above base.
                        it.quoteWithdrawn.toDouble() == 0.0 && it.baseWithdrawn.toDouble() == 0.0 -> {
                            "--"
                        }

                        it.quoteWithdrawn.toDouble() == 0.0 -> {
                            "$baseWithdrawnText ${it.baseCurrency}"
                        }

                        it.baseWithdrawn.toDouble() == 0.0 -> {
                            "$quoteWithdrawnText ${it.quoteCurrency}"
                        }

                        else -> {
                            "$quoteWithdrawnText ${it.quoteCurrency}\n$baseWithdrawnText ${it.baseCurrency}"
                        }
                    }
                    // Builds "label count" with only the count coloured green, for example three
                    // orders gives the label, a space and a green "3". An empty list shows "-"
                    // with no colour.
                    binding.tvBuyOrder.text = SpannableStringBuilder(requireContext().getString(R.string.buy_orders)).apply {
                        append(" ")
                        if (it.openBuyOrders.isEmpty()) {
                            append("-")
                        } else {
                            append(
                                SpannableString(it.openBuyOrders.size.toString()).apply {
                                    setForegroundColor(
                                        requireContext(),
                                        requireContext().getThemeResourceId(R.attr.design_greenLine)
                                    )
                                }
                            )
                        }
                    }
                    // Same layout as the buy label, with the count in red.
                    binding.tvSellOrder.text = SpannableStringBuilder(requireContext().getString(R.string.sell_orders)).apply {
                        append(" ")
                        if (it.openSellOrders.isEmpty()) {
                            append("-")
                        } else {
                            append(
                                SpannableString(it.openSellOrders.size.toString()).apply {
                                    setForegroundColor(
                                        requireContext(),
                                        requireContext().getThemeResourceId(R.attr.design_redLine)
                                    )
                                }
                            )
                        }
                    }

                    // The currency code follows the number with no space. A zero or negative
                    // amount shows the default-empty resource string instead.
                    val perOrderAmount = if (it.perOrderAmount.toDouble() > 0.0) {
                        "${FormatUtils.formatFixedDecimals(it.perOrderAmount.toDouble())}${it.baseCurrency}"
                    } else {
                        requireContext().getString(R.string.default_empty_data)
                    }
                    // The span covers the first place where perOrderAmount occurs in the formatted
                    // string, so only the inserted amount is coloured.
                    val qtyString = requireContext().getString(R.string.qty_order, perOrderAmount)
                    binding.tvQtyOrder.text = SpannableString(qtyString).apply {
                        setSpan(
                            ForegroundColorSpan(
                                getThemeColor(R.attr.design_grayButtonTextColor, requireContext(), R.color.design_GRY900)
                            ),
                            qtyString.indexOf(perOrderAmount), qtyString.indexOf(perOrderAmount) + perOrderAmount.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // The view receives only the two order counts, and invalidate asks it to
                    // redraw with them.
                    binding.compareView.buyVolume = it.openBuyOrders.size
                    binding.compareView.sellVolume = it.openSellOrders.size
                    binding.compareView.invalidate()

                    // Swap in the new order lists and dispatch only the changed rows
                    val buyDiff = DiffUtil.calculateDiff(WeldaNiaDetailItemDiffCallback(buyAdapter.items, it.openBuyOrders))
                    // Items are replaced after the diff has been computed against the old list and
                    // before dispatch. If they were assigned first, the diff would compare the new
                    // list with itself and report no changes. Dispatching before the assignment
                    // would leave the adapter's count out of step with the notifications.
                    buyAdapter.items = it.openBuyOrders
                    buyDiff.dispatchUpdatesTo(buyAdapter)

                    val sellDiff = DiffUtil.calculateDiff(WeldaNiaDetailItemDiffCallback(sellAdapter.items, it.openSellOrders))
                    // Same order as the buy list: compute the diff on the old items, assign the
                    // new ones, then dispatch.
                    sellAdapter.items = it.openSellOrders
                    sellDiff.dispatchUpdatesTo(sellAdapter)
                }
            }
        }
    }

    override fun setUpViews() {
        binding.listBuy.adapter = buyAdapter
        binding.listSell.adapter = sellAdapter
    }

    /**
     * The adapters outlive the view, so they are cleared from the RecyclerViews to stop them
     * keeping the destroyed view's lists registered.
     */
    override fun onDestroyView() {
        binding.listBuy.adapter = null
        binding.listSell.adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The id is stored under the "id" key in the arguments, so it is restored along with the
         * fragment when the system recreates it.
         */
        fun create(id: String): WeldaNiaDetailWorkingFragment {
            val fragment = WeldaNiaDetailWorkingFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
