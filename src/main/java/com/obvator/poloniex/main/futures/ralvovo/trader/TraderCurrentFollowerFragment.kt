/*
 * Shows a trader's current followers as a paged list. The first page loads when the fragment is
 * lazily shown. Pull-to-refresh reloads from page 1, and load-more asks the view model for the
 * next fetch. The view model exposes two flows: a state flow that carries the list and a has-more
 * flag, and a one-shot effects flow. Three collectors, each tied to the view lifecycle, turn these
 * into list diffs, footer state, empty hints, toasts and dialogs. The view model's
 * followersRemoved flag is shared state: refresh sets it, load-more clears it, and the list
 * collector reads it to choose between resetting the loading footer and scrolling to the top.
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
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentListPageBinding
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderCurrentFollowerListAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCurrentFollowerViewModel
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TraderCurrentFollowerFragment :
    BaseLazyLoadFragment<FragmentListPageBinding, TraderCurrentFollowerViewModel>(FragmentListPageBinding::inflate) {

    /**
     * The adapter is built on first access and then kept for the fragment's lifetime, so it
     * survives view recreation and keeps its followerList.
     */
    private val adapterLazy = lazy { TraderCurrentFollowerListAdapter(MultiActionFunction(this, 18)) }

    override fun setUpViews() {
        binding.recycler.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recycler.adapter = adapter
        adapter.noMoreDataText = ""
    }

    override fun loadLazily() {
        // Loads the first page, then wires up the gestures. Refresh sets followersRemoved and
        // resets pageNum before fetching, so the results replace the list from page 1.
        viewModel.fetchFollowers()
        binding.pullToRefresh.setListener {
            viewModel.apply {
                followersRemoved = true
                pageNum = 1
                fetchFollowers()
            }
        }
        binding.recycler.setOnLoadMoreListener {
            viewModel.fetchFollowers()
            // The flag is cleared only after fetchFollowers returns.
            viewModel.followersRemoved = false
        }

        val effects = viewModel.effects
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and restarts after
            // returning to the foreground. collectLatest drops the handling of an older effect
            // when a newer one arrives.
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collectLatest {
                    when (it) {
                        is CopyTradeEffect.ShowNetErrorEffect -> {
                            // A network error with nothing on screen fills the page with the
                            // no-wifi hint. If rows are already shown, they stay, and a toast
                            // appears instead.
                            if (adapter.followerList.isEmpty()) {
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

                        is CopyTradeEffect.ToastEffect -> {
                            PoloToast.show(
                                binding.root.context,
                                it.message.ifEmpty { binding.root.context.getString(R.string.no_network) },
                                PoloToast.Duration.SHORT,
                                R.drawable.design_svg_polotoast_negative
                            )
                        }

                        is CopyTradeEffect.StopFreshEffect -> {
                            binding.pullToRefresh.finishRefresh()
                        }

                        is CopyTradeEffect.FollowerHavePositionEffect -> {
                            val context = binding.root.context
                            // pair.first only chooses which warning text the dialog shows. Either
                            // way, confirming calls removeFollower with pair.second.
                            if (it.pair.first) {
                                CommonTipsDialog(
                                    context,
                                    content = binding.root.context.getString(R.string.remove_follower_failure_tips),
                                    buttonName = binding.root.context.getString(R.string.confirm),
                                    showExtraAction = true,
                                    onButtonClick = { viewModel.removeFollower(it.pair.second) }).show()
                            } else {
                                CommonTipsDialog(
                                    context,
                                    content = binding.root.context.getString(R.string.remove_follower_warn),
                                    buttonName = binding.root.context.getString(R.string.confirm),
                                    showExtraAction = true,
                                    onButtonClick = { viewModel.removeFollower(it.pair.second) }).show()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        val hasMoreDataFlow = viewModel.state
            .mapNotNull { it.hasMoreData }
            .distinctUntilChanged()
        val hasMoreDataOwner = viewLifecycleOwner
        hasMoreDataOwner.lifecycleScope.launch {
            hasMoreDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasMoreDataFlow.collectLatest {
                    binding.recycler.setHaveMoreData(it)
                }
            }
        }

        val orderListFlow = viewModel.state
            .mapNotNull { it.orderList }
            .distinctUntilChanged()
        val orderListOwner = viewLifecycleOwner
        orderListOwner.lifecycleScope.launch {
            orderListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderListFlow.collectLatest {
                    var data = it
                    // On load-more, the footer's loading state is reset. On refresh, it is left
                    // alone, because the refresh layout's own spinner is finished by
                    // StopFreshEffect.
                    if (!viewModel.followersRemoved) binding.recycler.resetLoading()
                    // Once every page is loaded, a placeholder item closes the list
                    if (!adapter.haveMoreData && data.isNotEmpty()) {
                        // For example, if 5 followers arrive and the adapter reports no more data,
                        // the list becomes 6 items. An empty result gets no placeholder, so the
                        // empty hint below still appears.
                        data = data + FollowerListBean("-1")
                    }
                    val result =
                        DiffUtil.calculateDiff(TraderCurrentFollowerListAdapter.DiffCallback(adapter.followerList, data))
                    adapter.followerList = data
                    result.dispatchUpdatesTo(adapter)
                    if (adapter.followerList.isEmpty()) {
                        binding.hintContainer.visibility = View.VISIBLE
                        binding.hintText.text = binding.root.context.getString(R.string.no_data)
                        binding.hintIcon.setImageResource(R.drawable.svg_market_no_data)
                    } else {
                        // After a refresh, the view jumps back to the first row so the reloaded
                        // page is visible from its start.
                        if (viewModel.followersRemoved) binding.recycler.scrollToPosition(0)
                        binding.hintContainer.visibility = View.GONE
                    }
                }
            }
        }


    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // The bottom padding matches the navigation bar height, so the last rows can scroll clear
        // of it.
        binding.recycler.updatePadding(bottom = navigationBarHeight)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the view hierarchy goes away.
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Exposes the single lazily created adapter, used both to attach it to the RecyclerView and to
     * read its list inside the collectors.
     */
    val adapter: TraderCurrentFollowerListAdapter
        get() {
            return adapterLazy.value
        }

}
