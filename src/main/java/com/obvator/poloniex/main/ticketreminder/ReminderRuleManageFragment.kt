/*
 * Shows the reminder rules for the spot or futures market and lets the user delete, check, select
 * all or create rules. setUpViews reads the market flag, passes it to the view model, requests
 * symbol info, then wires the list, pull-to-refresh and buttons. observeData starts one coroutine
 * per view-model stream; two of them map state into the delete button's enabled flag and the
 * select-all checkbox. Adapter callbacks send deletes and check changes to the view model, and
 * creating a rule opens a symbol search screen.
 */
package com.obvator.poloniex.main.ticketreminder

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.SwitchCheckedListener
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentReminderManagerListBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.search.SymbolSearchFragment
import com.obvator.poloniex.main.ticketreminder.adapter.ReminderInfoListAdapter
import com.obvator.poloniex.main.ticketreminder.viewmodel.ReminderRuleManagerViewModel
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ReminderRuleManageFragment :
    BaseFragment<FragmentReminderManagerListBinding, ReminderRuleManagerViewModel>(
        FragmentReminderManagerListBinding::inflate
    ) {
    /**
     * Defaults to spot until setUpViews overwrites it; createAction reads it at click time.
     */
    var isSpot = true

    val adapter: ReminderInfoListAdapter by lazy {
        // Delete skips a null detail and sends a one-element list holding that rule's priceId;
        // checkedAction passes the adapter's full item list so the view model can recompute button
        // and select-all state.
        ReminderInfoListAdapter(
            deleteAction = { detail -> detail?.let { viewModel.deleteRule(arrayListOf(it.priceId)) } },
            createAction = {
                val symbolSearchFragment = SymbolSearchFragment()
                symbolSearchFragment.arguments = Bundle().apply {
                    putString("param_current_selected", "")
                    // Inverse of isSpot, so a futures screen (isSpot false) searches with
                    // is_future true.
                    putBoolean("is_future", !isSpot)
                    putBoolean("show_all", false)
                    putInt("type", 1)
                }
                symbolSearchFragment.onPairSelected = ReminderRuleManageHandler(1, this@ReminderRuleManageFragment)
                CommonController.openFragment?.invoke(symbolSearchFragment)
            },
            checkedAction = { detail, isChecked -> viewModel.updateCheckedState(adapter.items, null, detail?.priceId, isChecked) },
        )
    }

    override fun handStatusBarHeightAndNavigationBarHeight(top: Int, bottom: Int) {
        binding.root.setPadding(0, top, 0, bottom)
    }

    companion object {}

    override fun observeData() {
        lifecycleScope.launch {
            // mapNotNull drops states without buttonEnable, and distinctUntilChanged writes the
            // view only when the value flips.
            viewModel.state
                .mapNotNull { it.buttonEnable }
                .distinctUntilChanged()
                .collectLatest { state ->
                    binding.btDelete.isEnabled = state
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .mapNotNull { it.cbAllUnChecked }
                .distinctUntilChanged()
                .collectLatest { unChecked ->
                    binding.cbAll.isChecked = !unChecked
                }
        }

        lifecycleScope.launch { observeRules() }

        lifecycleScope.launch { observeNetMsg() }

        lifecycleScope.launch { observeDeleteRuleError() }

        lifecycleScope.launch { observeDeleteRuleSuccess() }

        lifecycleScope.launch { observeStopRefresh() }
    }

    override fun setUpViews() {
        // A missing argument or null arguments both fall back to spot.
        isSpot = arguments?.getBoolean("is_spot", true) ?: true

        // Set before getSymbolInfo so that request uses the right market.
        viewModel.isSpotMarket = isSpot

        if (isSpot) {
            binding.tvType.setText(R.string.spot)
        } else {
            binding.tvType.setText(R.string.futures)
        }

        viewModel.getSymbolInfo()

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        binding.pullToRefreshLayout.apply {
            setListener(HeaderRefreshListener(this@ReminderRuleManageFragment))
        }

        // The same listener class serves delete (0) and quit (1), told apart by the code.
        binding.btDelete.setOnClickListener(ReminderRuleManageClickListener(0, this))

        binding.cbAll.setOnCheckedChangeListener(SwitchCheckedListener(this, 11))

        binding.tvQuit.setOnClickListener(ReminderRuleManageClickListener(1, this))
    }
}
