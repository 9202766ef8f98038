/*
 * Shows a strategy bot's open orders as two numbered lists, buy and sell, each row with a
 * formatted price and a percentage. setUpViews attaches the two adapters and ties the root view's
 * listener to a view-model refresh, and observeData starts collectors tied to the view lifecycle.
 * The view model's state fills the adapters and the empty label, and its event flow becomes
 * toasts. When the parent is a StrategyBotDetailFragment, the parent's bot symbol and id are
 * copied into pair and into viewModel.setStrategyId. Every collector runs only while the view is
 * resumed and starts again on each resume.
 */
package com.obvator.poloniex.main.strategy.detail

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.strategy.StrategyOpenOrder
import com.velrivex.poloniex.domain.utils.formatPercent
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyBotOrderBinding
import com.obvator.poloniex.databinding.LayoutStrategyBotOrderBuyItemBinding
import com.obvator.poloniex.databinding.LayoutStrategyBotOrderSellItemBinding
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Open orders of a strategy bot, split into buy and sell lists.
 */
class StrategyBotOpenOrderFragment :
    BaseFragment<FragmentStrategyBotOrderBinding, StrategyBotOpenOrderViewModel>(
        FragmentStrategyBotOrderBinding::inflate,
    ) {

    /**
     * Written only by the parent-symbol collector in observeData, so it stays null when this
     * fragment is hosted by any other parent.
     */
    internal var pair: String? = null

    private val buyAdapter = BuyAdapter()
    private val sellAdapter = SellAdapter()

    override fun setUpViews() {
        binding.listBuy.adapter = buyAdapter
        binding.listSell.adapter = sellAdapter

        // The lambda only asks the view model to reload. New orders reach the lists through the
        // state collector in observeData, not through a return value here.
        binding.root.setListener { viewModel.refresh() }
    }

    private inner class BuyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced as a whole by observeData, which then calls notifyDataSetChanged, so rows are
         * rebound without item diffing.
         */
        var items = listOf<StrategyOpenOrder>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val binding = LayoutStrategyBotOrderBuyItemBinding.inflate(layoutInflater, parent, false)
            return BuyViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // onCreateViewHolder only creates BuyViewHolder, so this cast succeeds. A holder of
            // any other type would be left unbound.
            val buyViewHolder = holder as? BuyViewHolder
            buyViewHolder?.let {
                val item = items[position]
                val binding = it.binding
                // Row numbers are 1-based: position 0 shows "1".
                binding.tvNum.text = (position + 1).toString()
                // Precision is read from the current state when the row is bound, falling back to
                // 8 decimals while kuMexInfo is null. A precision that arrives later only reaches
                // rows bound after it.
                binding.tvPrice.text = FormatUtils.formatWithPattern(
                    item.price.toDouble(),
                    viewModel.state.value.kuMexInfo?.contractPricePrecision() ?: 8,
                    true,
                    true,
                )
                binding.tvPercent.text = item.rate.toDouble().formatPercent(true)
            }
        }

        inner class BuyViewHolder(val binding: LayoutStrategyBotOrderBuyItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    private inner class SellAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = listOf<StrategyOpenOrder>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val binding = LayoutStrategyBotOrderSellItemBinding.inflate(layoutInflater, parent, false)
            return SellViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // Same binding as the buy list, using the sell row layout.
            val sellViewHolder = holder as? SellViewHolder
            sellViewHolder?.let {
                val item = items[position]
                val binding = it.binding
                binding.tvNum.text = (position + 1).toString()
                binding.tvPrice.text = FormatUtils.formatWithPattern(
                    item.price.toDouble(),
                    viewModel.state.value.kuMexInfo?.contractPricePrecision() ?: 8,
                    true,
                    true,
                )
                binding.tvPercent.text = item.rate.toDouble().formatPercent(true)
            }
        }

        inner class SellViewHolder(val binding: LayoutStrategyBotOrderSellItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    override fun observeData() {

        // Error messages from the view model are shown as toasts.
        val eventFlow = viewModel.eventFlow
        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch {
            eventOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A null message falls back to the generic network error string.
                eventFlow.collectLatest { msg ->
                    val context = requireContext()
                    PoloToast.show(
                        context,
                        msg ?: getString(R.string.network_error),
                    )
                }
            }
        }

        // mapNotNull skips states with no openOrders, so the lists keep their last content.
        // distinctUntilChanged skips values equal to the previous one, which avoids redundant full
        // rebinds.
        val openOrdersFlow = viewModel.state
            .mapNotNull { it.openOrders }
            .distinctUntilChanged()
        val openOrdersOwner = viewLifecycleOwner
        openOrdersOwner.lifecycleScope.launch {
            openOrdersOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                openOrdersFlow.collectLatest { openOrders ->
                    buyAdapter.items = openOrders.buys
                    buyAdapter.notifyDataSetChanged()
                    sellAdapter.items = openOrders.sells
                    sellAdapter.notifyDataSetChanged()
                    // The empty label shows only when both lists are empty, for example 0 buys and
                    // 0 sells. With 0 buys and 2 sells it stays hidden.
                    binding.tvEmpty.isVisible =
                        openOrders.buys.isEmpty() && openOrders.sells.isEmpty()
                }
            }
        }

        // Without this parent, pair is never set and setStrategyId is never called from this
        // fragment.
        if (parentFragment is StrategyBotDetailFragment) {
            val symbolFlow = (parentFragment as StrategyBotDetailFragment).viewModel.state
                .mapNotNull { it.bot?.symbol }
                .distinctUntilChanged()
            val symbolOwner = viewLifecycleOwner
            symbolOwner.lifecycleScope.launch {
                symbolOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    symbolFlow.collectLatest { symbol ->
                        pair = symbol
                    }
                }
            }

            // distinctUntilChanged passes the id on only when it differs from the last one
            // collected. Unrelated parent state changes therefore do not call setStrategyId again
            // during one collection run.
            val strategyIdFlow = (parentFragment as StrategyBotDetailFragment).viewModel.state
                .mapNotNull { it.bot?.id }
                .distinctUntilChanged()
            val strategyIdOwner = viewLifecycleOwner
            strategyIdOwner.lifecycleScope.launch {
                strategyIdOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    strategyIdFlow.collectLatest { strategyId ->
                        viewModel.setStrategyId(strategyId)
                    }
                }
            }
        }
    }
}
