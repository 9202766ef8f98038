/*
 * Shows the follower's open copy-trade positions in a pull-to-refresh list, and shows a separate
 * view instead when the list is empty. setUpViews attaches the adapter and the refresh listener,
 * and loadLazily requests the positions. loadLazily then collects two view-model flows tied to the
 * view lifecycle: one carries one-off effects and the other carries state. Every reload path goes
 * through viewModel.getPositions, which covers pull-to-refresh, a successful stop cancel, a dialog
 * result and the close action. Each new list reaches the adapter only through the state flow.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.PositionEntity
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.PullRefreshLoadMoreListFragmentBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradePositionsListAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.dialog.TraderClosePositionDialogActivity
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturesCTFollowerPositionFragment : BaseLazyLoadFragment<PullRefreshLoadMoreListFragmentBinding, FuturesCTFollowerPositionVM>(PullRefreshLoadMoreListFragmentBinding::inflate) {

    /**
     * Set to true in setUpViews and back to false in onDestroyView, so it is true only while the
     * list and binding exist.
     */
    var viewCreated = false

    /**
     * Read once in setUpViews, so changing it after the view is set up has no effect on the
     * refresh layout.
     */
    var pullToRefreshEnabled = true

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached in
     * setUpViews each time the view is recreated.
     */
    private val positionAdapter = TradePositionsListAdapter(showActionButtons = true,
                                                            showStopEditIcon = true,
                                                            showCloseButton = true,
                                                            // Closing asks first when the position still has stop orders.
                                                            onItemAction = { entity, _ -> FollowerResultAction(this, 3).invoke(entity) },
                                                            // Every stop button opens the stop profit/loss screen for the position.
                                                            onStopAction = { entity, info, _ -> FollowerPairAction(this, 2).invoke(entity, info) },
                                                            onPositionSelected = null)

    override fun loadLazily() {
        viewModel.getPositions(defaultOnError)

        val effectsOwner = viewLifecycleOwner
        // repeatOnLifecycle starts collecting when the view reaches STARTED and cancels it when
        // the view stops. Effects that arrive while the view is stopped are therefore not handled
        // here. collectLatest cancels any unfinished handling of an earlier effect when a new one
        // arrives.
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects
                    .collectLatest { effect ->
                        when (effect) {

                            is CopyTradeEffect.StopFreshEffect -> {
                                // Ends the spinner that a pull-down started, since the refresh
                                // listener itself never stops it.
                                binding.root.finishRefresh()
                            }

                            is CopyTradeEffect.CancelStopEffect -> {
                                // On success the list is reloaded and the close dialog opens with
                                // the position data carried by the effect. The dialog's answer
                                // comes back to onActivityResult under request code 102.
                                if (effect.help.success) {
                                    viewModel.getPositions(defaultOnError)
                                    TraderClosePositionDialogActivity.newIntent(requireContext(), effect.help.positionEntity, effect.help.kuMexInfo, effect.help.isMarket)
                                        .let {
                                            startActivityForResult(it, 102)
                                        }
                                } else {
                                    // Any failure shows the same generic failure toast, with no
                                    // detail from the effect.
                                    binding.root.context
                                        .let {
                                            PoloToast.showResource(it,
                                                           R.string.operation_failed, PoloToast.Duration.AUTO,
                                                           R.drawable.design_svg_polotoast_negative)
                                        }
                                }
                            }

                            else -> {}
                        }
                    }
            }
        }

        val positionsOwner = viewLifecycleOwner
        positionsOwner.lifecycleScope.launch {
            positionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapNotNull skips states that have no list yet. distinctUntilChanged stops an
                // equal list from being resubmitted when only other state fields change.
                viewModel.state.mapNotNull { it.positionsList }
                    .distinctUntilChanged()
                    .collectLatest { positionResponsePage ->

                        positionAdapter.submitList(positionResponsePage)
                        // An empty list, for example after the last position is closed, hides the
                        // list and shows scrollView in its place. A non-empty list reverses this.
                        if (positionResponsePage.isEmpty()) {
                            binding.scrollView.visibility = View.VISIBLE
                            binding.list.visibility = View.GONE
                        } else {
                            binding.scrollView.visibility = View.GONE
                            binding.list.visibility = View.VISIBLE
                        }
                    }
            }
        }

    }

    /**
     * Only the bottom padding changes, and it is set to the navigation bar height so the last row
     * can scroll clear of the bar. The status bar height is ignored.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.list.setPadding(binding.list.paddingLeft,
                                binding.list.paddingTop,
                                binding.list.paddingRight,
                                navigationBarHeight)
    }

    /**
     * A position missing userId or symbolUnified is skipped with no request and no message.
     * Otherwise exactly one symbol is sent.
     */
    fun closePosition(entity: PositionEntity) {
        val userId = entity.userId
        val symbol = entity.symbolUnified
        if (userId != null && symbol != null) {
            viewModel.closePosition(userId, listOf(symbol), defaultOnError, onSuccess = { FollowerPageAction(this, 1).invoke() })
        }
    }

    /**
     * A reload happens only when the result is RESULT_OK and the extra is true. A missing extra
     * defaults to false, so no reload follows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both close-position dialogs report back with a refresh flag
        if (requestCode == 101 && resultCode == Activity.RESULT_OK
            && data?.getBooleanExtra("refresh_list", false) == true) {
            viewModel.getPositions(defaultOnError)
        }
        if (requestCode == 102 && resultCode == Activity.RESULT_OK
            && data?.getBooleanExtra("refresh_list", false) == true) {
            viewModel.getPositions(defaultOnError)
        }
    }

    /**
     * viewModel.clear runs every time the view is destroyed, not only when the fragment itself
     * goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        viewModel.clear()
    }

    override fun setUpViews() {
        binding.list.layoutManager = LinearLayoutManager(this.context)
        binding.list.adapter = positionAdapter
        viewCreated = true
        binding.root.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // The pull-down only requests positions; the spinner keeps going until
                // StopFreshEffect is collected.
                viewModel.getPositions(defaultOnError)
            }
        })
        binding.root.pullToRefreshEnable = pullToRefreshEnabled
    }

    companion object {
        const val initialIndex = 0
    }
}
