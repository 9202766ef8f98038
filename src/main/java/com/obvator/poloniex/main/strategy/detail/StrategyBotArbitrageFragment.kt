/*
 * Shows an arbitrage bot's summary figures and a paged list of its matched buy and sell order
 * pairs, all read from the view model's state. observeData starts three collectors. Each one maps
 * one part of the state, drops nulls and repeated values, and writes the result to the views. It
 * then reads the bot id from the arguments and starts a refresh. A header refresh sets
 * lastLoadedId to 0 before calling getArbitrage, while load-more calls getArbitrage without that
 * reset. The list collector uses the lateinit adapter created in setUpViews, so setUpViews must
 * have run before the first list arrives.
 */
package com.obvator.poloniex.main.strategy.detail

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.strategy.StrategyBotMatchOrderPair
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyBotArbitrageBinding
import com.obvator.poloniex.databinding.LayoutStrategyBotArbitrageItemBinding
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class StrategyBotArbitrageFragment :
    BaseFragment<FragmentStrategyBotArbitrageBinding, StrategyBotArbitrageViewModel>(FragmentStrategyBotArbitrageBinding::inflate) {

    companion object {

        /**
         * The id is stored under the key "id", which observeData reads back into
         * viewModel.arbitrageId.
         */
        fun newInstance(id: Long): StrategyBotArbitrageFragment {
            return StrategyBotArbitrageFragment().apply {
                arguments = Bundle().apply {
                    putLong("id", id)
                }
            }
        }

    }

    /**
     * This is lateinit, so reading it before setUpViews assigns it throws.
     */
    lateinit var adapter: ListAdapter

    override fun observeData() {
        // distinctUntilChanged means only a new, unequal summary redraws the header figures.
        val arbitrageFlow = viewModel.state.mapNotNull { it.arbitrage }.distinctUntilChanged()
        val arbitrageOwner = viewLifecycleOwner
        arbitrageOwner.lifecycleScope.launch {
            // The collecting block is cancelled when the view drops below RESUMED and starts again
            // on the next resume.
            arbitrageOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                arbitrageFlow.collectLatest { arbitrage ->
                    val profit = if (arbitrage.allProfit.toDouble() > 0) "+${arbitrage.allProfit}" else arbitrage.allProfit
                    // Only a value above zero gets a plus sign, so "12.5" shows as "+12.5 USDT"
                    // while "0" stays "0 USDT".
                    binding.tvRealizedProfit.text = "${profit} USDT"
                    binding.tvArbitrageCount.text = arbitrage.profitNum24h.toString()
                    binding.tvArbitrageTotal.text = arbitrage.profitNumTotal.toString()
                    binding.tvTotalAmount.text = "${arbitrage.funding} USDT"
                }
            }
        }

        val listFlow = viewModel.state.mapNotNull { it.list }.distinctUntilChanged()
        val listOwner = viewLifecycleOwner
        listOwner.lifecycleScope.launch {
            listOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                listFlow.collectLatest { list ->
                    adapter.items = list
                    // The whole list is replaced and every row is rebound, whether the new list
                    // came from a refresh or from load-more.
                    adapter.notifyDataSetChanged()
                    binding.list.resetLoading()
                    // The empty text shows only for an empty list, not for a null one, because
                    // mapNotNull never passes a null list here.
                    binding.tvEmpty.isVisible = list.isEmpty()
                }
            }
        }

        val haveMoreFlow = viewModel.state.mapNotNull { it.hasMore }.distinctUntilChanged()
        val haveMoreOwner = viewLifecycleOwner
        haveMoreOwner.lifecycleScope.launch {
            haveMoreOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                haveMoreFlow.collectLatest { have ->
                    binding.list.haveMoreData = have
                }
            }
        }

        // With no arguments the id stays unset and no refresh is started; otherwise the id is set
        // first, so the load that follows can use it.
        arguments?.apply {
            viewModel.arbitrageId = getLong("id")
            binding.root.startRefresh()
        }
    }

    override fun setUpViews() {
        binding.root.setListener(object : PullToRefreshLayout.PullToRefreshListener{
            override fun onHeaderRefresh() {
                // Setting lastLoadedId to 0 here is the only difference between a header refresh
                // and load-more, which keeps the current value.
                viewModel.lastLoadedId = 0
                // Runs on success and on failure; the view may be gone by then.
                viewModel.getArbitrage { runCatching { binding.root.finishRefresh() } }
            }
        })
        adapter = ListAdapter(requireContext())
        binding.list.adapter = adapter
        binding.list.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // The callback is empty because load-more has no refresh header to finish.
                viewModel.getArbitrage { }
            }
        })

        // These click handlers on the four titles do nothing yet.
        ViewUtils.onClick(binding.tvRealizedProfitTitle) { }
        ViewUtils.onClick(binding.tvArbitrageCountTitle) { }
        ViewUtils.onClick(binding.tvArbitrageTotalTitle) { }
        ViewUtils.onClick(binding.tvTotalAmountTitle) { }
    }

    inner class ListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<StrategyBotMatchOrderPair> = listOf()

        /**
         * Each color is resolved once per adapter from a theme attribute, with a color resource
         * given as the fallback.
         */
        private val greenColor = getThemeColor(
            R.attr.design_greenLine, context, R.color.design_GRN900
        )
        private val redColor = getThemeColor(
            R.attr.design_redLine, context, R.color.design_RED900
        )
        private val grayColor = getThemeColor(
            R.attr.design_text900, context, R.color.design_GRY900
        )
        /**
         * One formatter in the device locale is shared by all rows and given epoch milliseconds.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return Holder(
                LayoutStrategyBotArbitrageItemBinding.bind(
                    layoutInflater.inflate(
                        R.layout.layout_strategy_bot_arbitrage_item,
                        parent,
                        false
                    )
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? Holder)?.run {
                val item = items[position]
                binding.apply {
                    val context = root.context

                    val time1 = item.buy.tradeAt ?: 0L
                    val time2 = item.sell.tradeAt ?: 0L
                    // The later of the two trade times is shown, with a null time counted as 0.
                    // For example, buy 1000 and sell null gives 1000, and if both are null the
                    // epoch start is shown.
                    tvTime.text = dateFormat.format(if (time1 > time2) time1 else time2)

                    // Holders are reused, so the arrow and the click handler are set on every
                    // bind.
                    ivArrow.isVisible = true
                    ViewUtils.onClick(root) { }

                    if (item.matchStatus == 9) {
                        // Status 9 shows the realized profit instead of a state text
                        val profit = item.profit
                        // Zero counts as a gain here, so "0" shows green as "+0 USDT" and "-1.2"
                        // shows red as "-1.2 USDT". This differs from the summary header, where
                        // zero gets no plus sign.
                        if (profit.toDouble() >= 0) {
                            tvProfit.setTextColor(greenColor)
                            tvProfit.text = "+${profit} USDT"
                        } else {
                            tvProfit.setTextColor(redColor)
                            tvProfit.text = "${profit} USDT"
                        }
                    } else {
                        // Statuses 0 to 7 each map to a state text. Any other value, such as 8 or
                        // a negative number, falls back to default_empty_data.
                        tvProfit.setTextColor(grayColor)
                        tvProfit.text = context.getString(
                            when (item.matchStatus) {
                                0 -> {
                                    R.string.arbitrage_state_terminated
                                }
                                1 -> {
                                    R.string.arbitrage_state_waiting_buy
                                }
                                2 -> {
                                    R.string.arbitrage_state_waiting_sell
                                }
                                3 -> {
                                    R.string.arbitrage_state_waiting_buy_fill
                                }
                                4 -> {
                                    R.string.arbitrage_state_waiting_sell_fill
                                }
                                5 -> {
                                    R.string.arbitrage_state_terminated_market_close
                                }
                                6 -> {
                                    R.string.arbitrage_state_terminated_liquidation
                                }
                                7 -> {
                                    R.string.arbitrage_state_terminated_adl
                                }
                                else -> {
                                    R.string.default_empty_data
                                }
                            }
                        )
                    }
                }
            }
        }

        /**
         * Holder only carries the row binding. Because onBindViewHolder uses a safe cast, any
         * other holder type is left unbound.
         */
        inner class Holder(val binding: LayoutStrategyBotArbitrageItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
