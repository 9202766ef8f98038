/*
 * Wires the earn fragment's views to its view model: each section maps the state flow to one
 * field, drops repeated values and redraws that part of the screen. Collection runs in the view
 * lifecycle scope, gated to STARTED or RESUMED, so it pauses below that state and restarts on
 * return. The realtime BTC rate uses a separate coroutine. It must be called once the view exists,
 * since it uses viewLifecycleOwner.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

internal fun WalletEarnFragment.initObserver() {
    // Ends the refresh spinner on every change of isLoading, whether it turns true or false.
    viewModel.state.map { it.isLoading }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
        binding.srlRefresh.finishRefreshing()
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.state.map { it.flexibleProducts }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
        updateFlexibleView(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.state.map { it.btcBalance }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
        updateBtcView(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.state.map { it.flyWheel }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
        updateFlyWheel(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.state.map { it.yield }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
        updateYield(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    viewModel.state.map { it.stakingProducts }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
        updateStakingView(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)

    // Products are collected only while RESUMED; one list feeds both the my-products and
    // recommended views and turns pull-to-refresh back on.
    viewModel.state.map { it.products }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).onEach { list ->
        checkStateBeforeAction {
            binding.srlRefresh.setEnableRefresh(true)
            updateMyProductsView(list)
            updateRecommendView(list)
            binding.srlRefresh.finishRefreshing()
        }
    }.launchIn(viewLifecycleOwner.lifecycleScope)
    viewModel.state.map { it.autoClaim }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
        updateClaimSwitch(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)
    // Non-null activity content turns pull-to-refresh off and stops the spinner, then asks the
    // view model to clear it; the products collector enables refresh again.
    viewModel.state.map { it.activityContent }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
        it?.let {
            binding.srlRefresh.setEnableRefresh(false)
            binding.srlRefresh.finishRefreshing()
            viewModel.clearActivityContent()
        }
    }.launchIn(viewLifecycleOwner.lifecycleScope)
    // Uses the view's scope and has no lifecycle gate, so it keeps collecting while the view
    // exists and ends when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        // collectLatest cancels an unfinished block when a newer rate arrives.
        viewModel.realtimeBtcRate.collectLatest {
            checkStateBeforeAction {
                binding.tvBtc.text = if (it == null) "--" else {
                    // Truncates to eight decimals without rounding and avoids exponent form:
                    // 0.123456789 shows 0.12345678, 1.5 shows 1.50000000, and null shows --.
                    BigDecimal(it).setScale(8, RoundingMode.DOWN).toPlainString()
                }
            }
        }
    }
    // The safe queue, exchange points and MNT queue views update only while RESUMED, like the
    // product list.
    viewModel.state.map { it.safeQueue }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).onEach {
        updateSafeQueueView(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)
    viewModel.state.map { it.exchangePoints }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).onEach {
        updateExchangePointsView(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)
    viewModel.state.map { it.mntQueue }.distinctUntilChanged().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).onEach {
        updateMntQueueView(it)
    }.launchIn(viewLifecycleOwner.lifecycleScope)
}
