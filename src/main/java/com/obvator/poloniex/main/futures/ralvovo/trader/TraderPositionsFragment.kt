/*
 * Shows a trader's open positions in a list and keeps it in sync with the view model. setUpViews
 * passes the trader id from the arguments to the view model and attaches the adapter. loadLazily
 * then loads positions and collects both one-off effects and the positions state while the view is
 * at least STARTED. Results from the close-position dialog come back through onActivityResult,
 * which reloads the list when asked to.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import app.action.SwitchingAction
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionEntity
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentTradePositionsBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradePositionsListAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.dialog.TraderClosePositionDialogActivity
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderPositionsViewModel
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TraderPositionsFragment :
    BaseLazyLoadFragment<FragmentTradePositionsBinding, TraderPositionsViewModel>(
        FragmentTradePositionsBinding::inflate
    ) {
    /**
     * Stays null when the fragment was created without an id, since newFragment defaults to null.
     */
    var traderId: String? = null
    /**
     * Carries a success flag with the position, contract info and market flag; the same four
     * values are read from a CancelStopEffect's help to open the close dialog.
     */
    data class CancelStopOrderHelp(
        val success:Boolean, val positionEntity: PositionEntity, val kuMexInfo: KuMexInfo,
         val isMarket: Boolean)
    /**
     * Lazy, so one adapter instance is built on first use and shared by setUpViews and both
     * collectors.
     */
    private val positionsAdapter by lazy { SwitchingAction(this, 22)() as TradePositionsListAdapter }
    companion object {
        fun newFragment(traderId: String? = null): Fragment =
            TraderPositionsFragment().apply {
                arguments = Bundle().apply {
                    // The key "trader_id" must match the one read back in setUpViews.
                    putString("trader_id", traderId)
                }
            }
    }

    override fun setUpViews() {
        traderId = arguments?.getString("trader_id")
        // Any later getPositions call in the view model can use this id.
        viewModel.traderUid = traderId
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = positionsAdapter
        }
    }

    /**
     * Request codes 101 and 102 get identical handling; 102 is the code used below for the close
     * dialog. For example, RESULT_OK with refresh_list=true reloads the list, while a missing
     * extra defaults to false and does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            val refreshList = data.getBooleanExtra("refresh_list", false)
            if (refreshList) {
                viewModel.getPositions()
            }
        }
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            val refreshList = data.getBooleanExtra("refresh_list", false)
            if (refreshList) {
                viewModel.getPositions()
            }
        }
    }

    override fun loadLazily() {
        viewModel.getPositions()
        //订阅event
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // effects are not applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect {
                    if (it is CopyTradeEffect.ToastEffect) {
                        // A ToastEffect is shown as a network failure: the list is cleared and the
                        // no-wifi hint replaces it.
                        positionsAdapter.submitList(emptyList())
                        binding.llHintContainer.visibility = View.VISIBLE
                        binding.ivHint.setImageResource(R.drawable.svg_no_wifi)
                        binding.tvHint.text = binding.root.context.getString(R.string.nowifi)
                    } else if (it is CopyTradeEffect.CancelStopEffect) {
                        if (it.help.success) {
                            // Reloads first, then opens the dialog with code 102 so its result
                            // reaches onActivityResult.
                            viewModel.getPositions()
                            startActivityForResult(
                                TraderClosePositionDialogActivity.newIntent(
                                    requireContext(), it.help.positionEntity, it.help.kuMexInfo, it.help.isMarket
                                ), 102
                            )
                        } else {
                            PoloToast.showResource(
                                binding.root.context, R.string.operation_failed,
                                iconId = R.drawable.design_svg_polotoast_negative
                            )
                        }
                    } else if (it is CopyTradeEffect.StopFreshEffect) {
                        // Ends the pull-to-refresh animation started by onHeaderRefresh.
                        binding.pullToRefresh.finishRefresh()
                    }
                }
            }
        }
        // mapNotNull drops states without a list, and distinctUntilChanged skips a list equal to
        // the previous one, so unrelated state changes do not resubmit the adapter.
        val flow = viewModel.state.mapNotNull { it.positionsList }.distinctUntilChanged()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect {
                    positionsAdapter.submitList(it)
                    // Decides from the adapter's items after submitting. An empty list shows the
                    // no-data hint, and a non-empty one hides any hint, including the no-wifi one.
                    if (positionsAdapter.items.isEmpty()) {
                        binding.llHintContainer.visibility = View.VISIBLE
                        binding.ivHint.setImageResource(R.drawable.svg_market_no_data)
                        binding.tvHint.text = binding.root.context.getString(R.string.empty_view_no_data)
                    } else {
                        binding.llHintContainer.visibility = View.GONE
                    }
                }
            }
        }
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.getPositions()
            }
        })
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the bottom padding is replaced, so the last rows can scroll clear of the navigation
        // bar.
        binding.recycler.setPadding(
            binding.recycler.paddingLeft, binding.recycler.paddingTop,
            binding.recycler.paddingRight,navigationBarHeight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view model's positions job when the view goes away; the safe call skips this
        // when no job is set.
        viewModel.positionsJob?.cancel()
    }
}
