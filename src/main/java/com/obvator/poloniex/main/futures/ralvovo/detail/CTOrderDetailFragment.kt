/*
 * Shows the detail of one futures order: a header built from the order passed in the fragment
 * arguments, and a list of its fills loaded through the view model. setUpViews parses the "item"
 * argument into the order field, fills the header text views and asks the view model for fills by
 * the order id. observeData collects slices of the view model state and routes them to the adapter
 * and the loading toggle. The order field is shared with the state view's retry listener, which
 * reads it at click time. newFragment builds the fragment with the argument key that setUpViews
 * expects.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CtOrderDetailFragmentBinding
import com.obvator.poloniex.main.futures.ralvovo.adatper.CTOrderDetailAdapter
import com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel.CTOrderDetailViewModel
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The binding and viewModel used throughout come from the base class, which inflates the binding
 * with CtOrderDetailFragmentBinding::inflate.
 */
class CTOrderDetailFragment :
    BaseFragment<CtOrderDetailFragmentBinding, CTOrderDetailViewModel>(CtOrderDetailFragmentBinding::inflate) {

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached again to
     * each new RecyclerView in setUpViews.
     */
    private val orderAdapter: CTOrderDetailAdapter by lazy { CTOrderDetailAdapter() }

    /**
     * Stays null when the arguments lack "item"; then no request is made, the header keeps its
     * layout text and retry does nothing.
     */
    internal var order: CTOrderBean? = null

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * Each state slice goes through mapNotNull and distinctUntilChanged, so a null slice is
     * skipped and a value equal to the previous one does no UI work again.
     */
    override fun observeData() {
        val effects = viewModel.effectFlow
        // Unlike the collectors below, this one runs in the fragment's own lifecycle scope, so it
        // pauses and resumes with the fragment's STARTED state rather than the view's.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collect { handleCopyTradeEffect(it) }
            }
        }

        val loadingFlow = viewModel.state.mapNotNull { it.loading }.distinctUntilChanged()
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingFlow.collect { toggleLoadingView(it) }
            }
        }

        val detailsFlow = viewModel.state.mapNotNull { it.orderList }.distinctUntilChanged()
        val detailsOwner = viewLifecycleOwner
        detailsOwner.lifecycleScope.launch {
            detailsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The whole list is replaced and every row is redrawn; no diffing is done.
                detailsFlow.collect { orderAdapter.fills = it; orderAdapter.notifyDataSetChanged() }
            }
        }

        val errorFlow = viewModel.state.mapNotNull { it.error }.distinctUntilChanged()
        val errorOwner = viewLifecycleOwner
        errorOwner.lifecycleScope.launch {
            errorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A non-null error empties the list; because of distinctUntilChanged, the same
                // error in two consecutive states clears it only once.
                errorFlow.collect { orderAdapter.fills = emptyList(); orderAdapter.notifyDataSetChanged() }
            }
        }

        val ctValFlow = viewModel.state
            .mapNotNull { it.orderList?.firstOrNull()?.kuMexInfo?.ctVal }
            .distinctUntilChanged()
        val ctValOwner = viewLifecycleOwner
        ctValOwner.lifecycleScope.launch {
            ctValOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ctValFlow.collect {}
            }
        }
    }

    override fun setUpViews() {
        binding.toolbarContainer.setupToolbar(ToolbarMode.BACK, onNavigationClicked = {
            findNavController().popBackStack()
        })
        // The lambda reads order when the user taps retry, so the order can be assigned after this
        // listener is set.
        binding.stateView.setListener { order?.let { viewModel.getTradeDetailList(it.id) } }
        // API 33 and above use the typed getParcelable overload; older versions fall back to the
        // untyped one.
        order = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("item", CTOrderBean::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable<CTOrderBean>("item")
        }
        binding.toolbarContainer.setNavigationIcon(R.drawable.svg_back_arrow)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = orderAdapter
        }
        // The fill request and all header text depend on the parsed order, so none of this runs
        // without it.
        order?.let { order ->
            viewModel.getTradeDetailList(order.id)
            // createdAt is read as milliseconds since the epoch and shown in the device locale and
            // time zone.
            val date = Date(order.createdAt)
            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val formattedDate = sdf.format(date)
            binding.timeText.text = formattedDate
            binding.symbolText.text = order.kuMexInfo?.showSymbol(binding.root.context) ?: "--"
            if (order.isBuyMore()) {
                SdkHelpers.setThemeTextColor(
                    binding.root,
                    "getContext(...)",
                    R.attr.design_greenLine,
                    R.color.design_GRN900,
                    binding.sideText
                )
                binding.sideText.text = binding.root.context.getString(R.string.buy)
            } else {
                SdkHelpers.setThemeTextColor(
                    binding.root,
                    "getContext(...)",
                    R.attr.design_redLine,
                    R.color.design_RED900,
                    binding.sideText
                )
                binding.sideText.text = binding.root.context.getString(R.string.sell)
            }
            // Market orders have no fixed price, so a label is shown instead of a number.
            if (order.isMarketOrder()) {
                binding.priceText.text = binding.root.context.getString(R.string.market_price)
            } else {
                // The contract price precision is passed twice, with 2 as the value when contract
                // info is missing.
                binding.priceText.text = MoneyFormatter.format(
                    binding.root.context,
                    order.price,
                    order.settleCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    true,
                    order.kuMexInfo?.contractPricePrecision() ?: 2,
                    order.kuMexInfo?.contractPricePrecision() ?: 2
                )
            }
            // Average price is dealValue / (dealSize × |ctVal|), rounded down to the price
            // precision, with ctVal taken as 1 when absent; for example 500 / (10 × 0.01) =
            // 50000.00. A dealSize that resolves to zero yields 0 instead of a division by zero.
            binding.avgPriceText.text = MoneyFormatter.format(
                binding.root.context,
                if (order.dealSize.decimalOrDefault("0")
                        .compareTo(BigDecimal.ZERO) == 0
                ) BigDecimal.ZERO else order.dealValue?.divide(
                    order.dealSize?.multiply(order.kuMexInfo?.ctVal?.abs().decimalOrDefault("1"))!!,
                    order.kuMexInfo?.contractPricePrecision() ?: 2,
                    BigDecimal.ROUND_DOWN
                ),
                order.settleCurrency,
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true,
                order.kuMexInfo?.contractPricePrecision() ?: 2,
                order.kuMexInfo?.contractPricePrecision() ?: 2
            )
            // The filled amount is converted with the same average price computed above and
            // followed by a space and the contract's unit text; "--" is shown when contract info
            // is missing.
            binding.filledText.text = if (order.kuMexInfo == null) "--" else "${
                order.kuMexInfo?.getAmountShowWithoutUnit(
                    order.dealSize,
                    if (order.dealSize.decimalOrDefault("0")
                            .compareTo(BigDecimal.ZERO) == 0
                    ) BigDecimal.ZERO else order.dealValue?.divide(
                        order.dealSize?.multiply(order.kuMexInfo?.ctVal?.abs().decimalOrDefault("1"))!!,
                        order.kuMexInfo?.contractPricePrecision() ?: 2,
                        BigDecimal.ROUND_DOWN
                    )
                )
            } ${order.kuMexInfo?.let { binding.root.getAmountUnitText("getContext(...)", it) }}"
            // The ordered size is converted using the stop price for stop orders and the order
            // price otherwise.
            binding.amountText.text = if (order.kuMexInfo == null) "--" else "${
                order.kuMexInfo?.getAmountShowWithoutUnit(
                    order.size,
                    if (order.isStopOrder()) order.stopPrice else order.price
                )
            } ${order.kuMexInfo?.let { binding.root.getAmountUnitText("getContext(...)", it) }}"
        }
    }

    /**
     * Maps a raw order type to its localized label; any string not listed yields an empty string.
     */
    private fun getOrderTypeLabel(it: String): String {
        return when (it) {
            "liquid" -> SdkHelpers.getString(binding.root, R.string.liquidation)
            "cancel" -> SdkHelpers.getString(binding.root, R.string.order_canceled)
            "limit" -> SdkHelpers.getString(binding.root, R.string.limit)
            "adl" -> SdkHelpers.getString(binding.root, R.string.auto_deleverage)
            "market" -> SdkHelpers.getString(binding.root, R.string.market_price)
            else -> ""
        }
    }

    /**
     * The loading view and the list are shown one at a time: whenever one is visible, the other is
     * gone.
     */
    internal fun toggleLoadingView(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.loadingView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Stores the order under "item", the same key setUpViews reads, so renaming one requires
         * renaming the other.
         */
        fun newFragment(item: CTOrderBean) = CTOrderDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("item", item)
            }
        }
    }
}
