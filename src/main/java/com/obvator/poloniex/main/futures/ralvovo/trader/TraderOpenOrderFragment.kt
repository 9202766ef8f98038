/*
 * Shows a trader's open copy-trade orders in a pull-to-refresh list whose data comes from
 * TraderOpenOrderViewModel. When the fragment first becomes visible, it fetches orders and starts
 * two collectors on the view lifecycle. One collector reacts to one-off effects: network toasts,
 * failure notices and the end of a refresh. The other diffs each new order list into the adapter
 * and toggles the empty-state hint. Any fetch still running is cancelled when the view is
 * destroyed.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import app.consumers.MultiActionFunction
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentListPageBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradeOpenOrderListAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderOpenOrderViewModel
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TraderOpenOrderFragment :
    BaseLazyLoadFragment<FragmentListPageBinding, TraderOpenOrderViewModel>(
        FragmentListPageBinding::inflate
    ) {
    override fun setUpViews() {
        binding.recycler.layoutManager = LinearLayoutManager(binding.root.context)
        // The adapter is declared below but built lazily, so this first access creates it.
        binding.recycler.adapter = adapter
        adapter.noMoreDataText = ""
        // The list is never paged, so the adapter's haveMoreData is expected to stay false and an
        // end marker is appended to non-empty lists.
        binding.recycler.setHaveMoreData(false)
    }

    private val adapter by lazy {
        TradeOpenOrderListAdapter(MultiActionFunction(this, 19))
    }


    override fun loadLazily() {
        // Fetches once on lazy load; the pull-to-refresh header then fetches again on each pull.
        viewModel.fetchOrder()
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.fetchOrder()
            }
        })
        val effects = viewModel.effects
        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and restarts on return, scoped to the view rather
            // than the fragment, so effects never reach a destroyed binding.
            effectOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collectLatest { effect ->
                    when (effect) {
                        is CopyTradeEffect.ToastEffect -> {
                            // With nothing on screen, a network error replaces the empty page with
                            // a no-wifi hint; otherwise a toast keeps the existing orders visible.
                            if (adapter.orders.isEmpty()) {
                                binding.hintContainer.visibility = View.VISIBLE
                                binding.hintText.text = binding.root.context.getString(R.string.nowifi)
                                binding.hintIcon.setImageResource(R.drawable.svg_no_wifi)
                            } else {
                                PoloToast.showResource(
                                    binding.root.context,
                                    R.string.nowifi,
                                    PoloToast.Duration.SHORT,
                                    R.drawable.design_svg_polotoast_negative
                                )
                            }
                        }

                        is CopyTradeEffect.OperationResultEffect -> {
                            // Successful operations stay silent; only failures show a toast.
                            if (!effect.success) {
                                PoloToast.showResource(
                                    binding.root.context,
                                    R.string.operation_failed,
                                    PoloToast.Duration.SHORT,
                                    R.drawable.design_svg_polotoast_negative
                                )
                            }
                        }

                        is CopyTradeEffect.StopFreshEffect -> {
                            // Ends the refresh spinner that the pull gesture started.
                            binding.pullToRefresh.finishRefresh()
                        }
                        else -> {}
                    }
                }
            }
        }
        // Null lists are skipped and an unchanged list is not re-diffed.
        val orderFlow = viewModel.state
            .map { it.orderList }
            .filterNotNull()
            .distinctUntilChanged()
        val orderOwner = viewLifecycleOwner
        orderOwner.lifecycleScope.launch {
            orderOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderFlow.collectLatest {
                    var data = it
                    // Without more pages, an end marker item closes the list
                    if (!adapter.haveMoreData && it.isNotEmpty()) {
                        var newList = data.toMutableList()
                        // The sentinel with id "-1" adds one extra row, so 3 orders become 4
                        // items. An empty list gets no marker, which keeps it empty so the no-data
                        // hint appears.
                        newList += CTOrderBean("-1")
                        data = newList
                    }
                    // The diff must compare the old adapter.orders with the new list before orders
                    // is replaced. Dispatching after the assignment lets the adapter bind the new
                    // data at the notified positions.
                    val diffCallback = TradeOpenOrderListAdapter.DiffCallback(adapter.orders, data)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    adapter.orders = data
                    diffResult.dispatchUpdatesTo(adapter)

                    // This check runs on the list after the marker is appended, so it is empty
                    // only when there are no orders.
                    if (adapter.orders.isEmpty()) {
                        binding.hintContainer.visibility = View.VISIBLE
                        binding.hintText.text = binding.root.context.getString(R.string.empty_view_no_data)
                        binding.hintIcon.setImageResource(R.drawable.svg_market_no_data)
                    } else {
                        binding.hintContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Bottom padding equal to the navigation bar keeps the last row above the system bar.
        binding.recycler.updatePadding(bottom = navigationBarHeight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any fetch still running in the view model once the view is gone; the safe call
        // covers the case where no fetch was started.
        viewModel.fetchJob?.cancel()
    }
}
