/*
 * Shows trader account figures taken from the parent TraderCenterFragment's view model state and
 * wires up the transfer button. loadLazily reads the parent's state flow, drops states without
 * account info, skips repeated values, and binds each remaining value to the text views only while
 * the view is started. The fragment must be hosted inside TraderCenterFragment.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import androidx.lifecycle.Lifecycle
import app.listener.ClickDispatcher
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.FragmentTraderOverviewBinding
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderOverViewViewModel
import com.belbetor.common.BaseLazyLoadFragment

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TraderOverViewFragment :
    BaseLazyLoadFragment<FragmentTraderOverviewBinding, TraderOverViewViewModel>(FragmentTraderOverviewBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager
    override fun loadLazily() {
        // The cast throws if the parent fragment is missing or of another type, so this fragment
        // cannot be reused under a different parent.
        val parentViewModel = (parentFragment as TraderCenterFragment).viewModel
        // With mapNotNull, states lacking account info emit nothing, so the views keep their last
        // shown values. With distinctUntilChanged, an equal info object does not rebind the views.
        val flowState = parentViewModel.state
            .mapNotNull { state ->
                state.traderAccountInfo
            }
            .distinctUntilChanged()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the flow when
            // it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flowState.collectLatest { state ->
                    binding.apply {
                        tvAvailableBalance.text =
                            MoneyFormatter.formatCrypto(root.context, state.availableBalance, 2, 2, true)
                        tvPositionMargin.text = MoneyFormatter.formatCrypto(root.context, state.maintMargin, 2, 2, true)
                        // Unrealised profit goes through the general format call with an empty
                        // currency string and RAW format, unlike the other fields, which use
                        // formatCrypto.
                        tvUnrealisedPl.text = MoneyFormatter.format(
                            root.context,
                            state.unrealizedProfit,
                            "",
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.RAW,
                            true,
                            2,
                            2,
                            false
                        )
                        tvTotalAsset.text = MoneyFormatter.formatCrypto(root.context, state.assets, 2, 2, true)
                        tvUnrealisedSp.text = MoneyFormatter.formatCrypto(root.context, state.unSettleProfit, 2, 2, true)
                        tvRealisedSp.text = MoneyFormatter.formatCrypto(root.context, state.settleProfit, 2, 2, true)
                    }
                }
            }
        }
    }

    override fun setUpViews() {
        binding.apply {
            // The listener is built from this fragment and the number 23.
            tvTransfer.setOnClickListener(ClickDispatcher(this@TraderOverViewFragment, 23))
        }

    }
}
