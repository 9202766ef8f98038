/*
 * Shows a trader's past orders in a paged list that is fed by TraderHistoryPositionViewModel, with
 * pull-to-refresh and load-more. setUpViews hands the trader id from the arguments to the view
 * model and attaches the adapter. loadLazily then starts the first fetch, wires both listeners,
 * and collects the view model's effects and state. Every fetch goes through viewModel.fetchOrder,
 * and the listeners set the mergeSuppressed flag so the order collector can tell a refreshed first
 * page from an appended one.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import app.action.SwitchingAction
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentListPageBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradeHistoryOrderListAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderHistoryPositionViewModel
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TraderHistoryPositionFragment :
    BaseLazyLoadFragment<FragmentListPageBinding, TraderHistoryPositionViewModel>(
        FragmentListPageBinding::inflate

    ) {

    companion object {
        /**
         * The id is stored under "user_id" and read back in setUpViews; a null id stays null, so
         * viewModel.traderId is null too.
         */
        fun newFragment(traderId: String? = null): Fragment =
            TraderHistoryPositionFragment().apply {
                val bundle = Bundle()
                bundle.putString("user_id", traderId)
                arguments = bundle
            }
    }

    var traderId: String? = null

    private val adapter by lazy {
        // Built on first access by invoking a SwitchingAction made with this fragment and 20, then
        // cast; a result of any other type throws ClassCastException here.
        SwitchingAction(this, 20)() as TradeHistoryOrderListAdapter
    }

    override fun setUpViews() {
        traderId = arguments?.getString("user_id")

        viewModel.traderId = traderId

        adapter.noMoreDataText = ""

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = this@TraderHistoryPositionFragment.adapter
        }

    }

    override fun loadLazily() {
        // First page load; nextId is not reset here, so it uses whatever cursor the view model
        // starts with.
        viewModel.fetchOrder()

        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Marks the coming list as a fresh first page: nextId "0" restarts paging, and the
                // flag makes the order collector skip resetLoading and scroll to the top instead.
                viewModel.mergeSuppressed = true
                viewModel.nextId = "0"
                viewModel.fetchOrder()
            }
        })

        binding.recycler.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                viewModel.fetchOrder()
                // The order collector reads this flag when the new list arrives; false makes it
                // reset the load-more footer and keep the scroll position.
                viewModel.mergeSuppressed = false
            }
        })

        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so effects are handled only
            // while the view is started; collectLatest drops an unfinished handler when a newer
            // effect arrives.
            effectOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collectLatest { effect ->
                    when (effect) {
                        is CopyTradeEffect.ToastEffect -> {
                            // With nothing listed yet, the no-network hint fills the empty page;
                            // with orders already shown, they stay and a toast reports the
                            // failure.
                            if (adapter.orders.isEmpty()) {
                                binding.hintContainer.isVisible = true
                                binding.hintText.setText(R.string.nowifi)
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
                            // Only failures are reported; a successful operation gives no feedback
                            // here.
                            if (effect.success.not()) {
                                PoloToast.showResource(
                                    binding.root.context,
                                    R.string.operation_failed,
                                    PoloToast.Duration.SHORT,
                                    R.drawable.design_svg_polotoast_negative
                                )
                            }

                        }
                        is CopyTradeEffect.StopFreshEffect -> {
                            binding.pullToRefresh.finishRefresh()
                        }
                        else -> {}
                    }
                }
            }
        }

        val moreDataOwner = viewLifecycleOwner
        moreDataOwner.lifecycleScope.launch {
            moreDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .mapNotNull { it.hasMoreData }
                    .distinctUntilChanged()
                    .collectLatest { haveMoreData ->
                        binding.recycler.setHaveMoreData(haveMoreData)
                    }
            }
        }

        val ordersOwner = viewLifecycleOwner
        ordersOwner.lifecycleScope.launch {
            ordersOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .mapNotNull { it.orderList }
                    .distinctUntilChanged()
                    .collectLatest { orders ->
                        if (viewModel.mergeSuppressed.not()) {
                            binding.recycler.resetLoading()
                        }
                        // The state's whole list is submitted each time; this collector never
                        // appends pages itself.
                        adapter.submitList(orders)

                        // Checked after submitting, so an empty result replaces the list with the
                        // no-data hint.
                        if (adapter.orders.isEmpty()) {
                            binding.hintContainer.isVisible = true
                            binding.hintText.setText(R.string.no_data)
                            binding.hintIcon.setImageResource(R.drawable.svg_market_no_data)
                        } else {
                            if (viewModel.mergeSuppressed) {
                                // After a refresh with results, jump back to the first row so the
                                // new first page is visible.
                                binding.recycler.scrollToPosition(0)
                            }
                            binding.hintContainer.isVisible = false
                        }
                    }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the bottom inset is applied so the last row can scroll clear of the navigation bar;
        // the status bar height is unused.
        binding.recycler.updatePadding(bottom = navigationBarHeight)
    }
}
