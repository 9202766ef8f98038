/*
 * Shows the user's futures positions in a RecyclerView and watches the view model's state while
 * the fragment is at least STARTED. Each new non-null position list decides which item shows its
 * chart and is then handed to the adapter. Confirm results and errors from the view model dismiss
 * the profit dialog. setUpViews must create the adapter before loadLazily's list collector or
 * onDestroy use it.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.SizeUtils
import com.velrivex.poloniex.domain.model.FuturesSelleZaPositionBean
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFuturesSelleZaPositionBinding
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.futures.trade.selleza.dialog.ClosePositionProfitDialog
import com.obvator.poloniex.utils.SpaceItemDecoration
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturesSelleZaPositionFragment :
    BaseLazyLoadFragment<FragmentFuturesSelleZaPositionBinding, FuturesSelleZaPositionViewModel>(
        FragmentFuturesSelleZaPositionBinding::inflate
    ) {

    private lateinit var adapter: FuturesSelleZaPositionAdapter
    var selectedIndex: Int? = null
    var selectedId: Long? = null
    private var profitDialog: ClosePositionProfitDialog? = null
    var positions: List<FuturesSelleZaPositionBean>? = null
    private var activityId: String = "-1"
    companion object {
        /**
         * Puts the id in the arguments bundle under "activityId", where setUpViews reads it back.
         */
        fun createFragment(activityId: String): FuturesSelleZaPositionFragment {
            return FuturesSelleZaPositionFragment().apply {
                val bundle = Bundle()
                bundle.putString("activityId", activityId)
                arguments = bundle
            }
        }
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun loadLazily() {
        val viewModel = viewModel

        // mapNotNull skips states with no list, and distinctUntilChanged stops an equal list from
        // being bound again.
        val positionListFlow = viewModel.state.mapNotNull { it.positionList }.distinctUntilChanged()
        lifecycleScope.launch {
            // Collection stops below STARTED and starts over on return; collectLatest cancels an
            // unfinished block when a newer list arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                positionListFlow.collectLatest { items ->
                    val selected = viewModel.selectedPosition
                    if (selected != null) {
                        // Keep the chart open on the position that is already selected
                        items.find { it.id == selected.id }?.showChart = true
                    } else {
                        // With no selection, the first item gets the chart only on the initial
                        // load. For example, with three items and initialLoad true, item 0 is
                        // flagged and selected; with initialLoad false, nothing is flagged.
                        items.firstOrNull()?.let { item ->
                            if (viewModel.initialLoad) {
                                item.showChart = true
                                viewModel.selectPosition(item)
                            }
                        }
                    }
                    // The flags are set before the list is stored and bound, so the adapter sees
                    // them on this pass.
                    positions = items
                    adapter.setNewData(items)
                }
            }
        }

        val goToCloseFlow = viewModel.goToCloseFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                goToCloseFlow.collectLatest { }
            }
        }

        val confirmResultFlow = viewModel.confirmResultFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                confirmResultFlow.collectLatest {
                    // Does nothing when no dialog is held.
                    profitDialog?.dismiss()
                }
            }
        }

        // Each error reaches one collector only, so it dismisses the dialog once.
        val errorFlow = viewModel.errorFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorFlow.collectLatest {
                    profitDialog?.dismiss()
                }
            }
        }

    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Bottom padding equal to the navigation bar height keeps the last card clear of the bar.
        binding.recyclerView.updatePadding(bottom = navigationBarHeight)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the adapter's countdown, if it has one, so it stops ticking after the fragment is
        // gone.
        adapter.countDownTimer?.cancel()
        // Subscribes candles for the selected position's symbol at the LINE interval, or an empty
        // symbol when none is selected.
        viewModel.futureWsRepository.subscribeCandles(viewModel.selectedPosition?.symbol ?: "", FuturesIntervalType.LINE.futuresRemote)
    }

    override fun setUpViews() {
        // Falls back to an empty string when the argument is missing, replacing the "-1" default.
        activityId = arguments?.getString("activityId","")?:""

        adapter = FuturesSelleZaPositionAdapter(sharedPreferences)
        // RecyclerView rejects this call once the adapter has observers, so it comes before the
        // adapter is attached.
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
        // Converts 12dp to pixels for the gap between items.
        val space = SizeUtils.dp2px(12f)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(space))
        adapter.setOnItemChildClickListener(FuturesSelleZaPositionItemClickListener(this))
        adapter.setEmptyView(R.layout.empty_list_no_result, binding.recyclerView)
    }
}
