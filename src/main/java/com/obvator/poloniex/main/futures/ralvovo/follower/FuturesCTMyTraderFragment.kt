/*
 * Shows the user's followed traders in a pull-to-refresh list, with a separate empty view when
 * there are none. setUpViews wires the list, the discover button and the refresh header, and
 * loadLazily then starts two collectors on the view model before asking it to load. The state
 * collector diffs each new trader list into the adapter and switches between the list and the
 * empty view. The effect collector ends the refresh animation, so a header pull, which reloads
 * through the view model, finishes only when StopFreshEffect arrives.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtMyTradersFragmentBinding
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTMyTraderAdapter
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FuturesCTMyTraderFragment : BaseLazyLoadFragment<FuturesCtMyTradersFragmentBinding, FuturesCTMyTraderVM>(
    FuturesCtMyTradersFragmentBinding::inflate
) {

    companion object {
        const val classInit = 0
        const val INITIAL_PAGE = 0
    }

    /**
     * True from the end of setUpViews until onDestroyView, so it tracks whether the binding's
     * views currently exist.
     */
    var isViewCreated = false

    @Inject
    lateinit var futuresRepository: FutureRepository

    @Inject
    lateinit var ntsRepository: NewTradeSystemRepository


    /**
     * The adapter receives three MyTraderActionHandler instances that share this fragment and
     * differ only by the index 0, 1 or 2.
     */
    val adapter = FuturesCTMyTraderAdapter(
        MyTraderActionHandler(this, 0),
        MyTraderActionHandler(this, 1),
        MyTraderActionHandler(this, 2)
    )

    override fun setUpViews() {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        // With no item animator, the updates dispatched from DiffUtil apply without item
        // animations.
        binding.list.itemAnimator = null
        isViewCreated = true

        ViewUtils.onClick(binding.btnDiscover, MyTraderRefreshAction(this, 2))
        binding.btnDiscover.background = DrawableUtils.createRoundedDrawable(
            ViewUtils.dpToPixels(4.0f),
            getThemeColor(R.attr.design_green10, requireContext(), R.color.design_GRN900Alpha10)
        )

        // A header pull reloads the list; the spinner keeps running until the effect collector in
        // loadLazily sees StopFreshEffect.
        binding.root.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.loadMyTraders(defaultOnError)
            }
        })
        binding.root.pullToRefreshEnable = pullToRefreshEnabled
    }

    /**
     * Read only in setUpViews, so a change made after the views are set up does not reach
     * binding.root.
     */
    var pullToRefreshEnabled = true

    override fun loadLazily() {
        val effectFlow = viewModel.effectFlow
        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from scratch when it
            // returns to STARTED.
            effectOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectFlow.collectLatest { effect ->
                    if (effect is CopyTradeEffect.StopFreshEffect) {
                        binding.root.finishRefresh()
                    }
                }
            }
        }
        // Null trader lists are dropped, and an equal consecutive list is skipped, so no diff runs
        // for it.
        val tradersFlow = viewModel.state.mapNotNull { it.traders }.distinctUntilChanged()
        val tradersOwner = viewLifecycleOwner
        tradersOwner.lifecycleScope.launch {
            tradersOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tradersFlow.collectLatest { myTraders ->
                    // swap in the new list and let DiffUtil dispatch the item changes
                    val result = DiffUtil.calculateDiff(
                        FuturesCTMyTraderAdapter.DiffCallback(adapter.traders, myTraders)
                    )
                    // Assign the new list only after calculateDiff has read the old adapter.traders
                    // and before dispatchUpdatesTo, so the adapter binds the new rows when the
                    // updates are dispatched.
                    adapter.traders = myTraders
                    result.dispatchUpdatesTo(adapter)
                    // An empty list shows scrollView and hides the list; any non-empty list does
                    // the reverse.
                    if (myTraders.isEmpty()) {
                        binding.scrollView.visibility = View.VISIBLE
                        binding.list.visibility = View.GONE
                    } else {
                        binding.scrollView.visibility = View.GONE
                        binding.list.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Runs after both collectors are launched, so the resulting state and StopFreshEffect have
        // collectors waiting for them.
        viewModel.loadMyTraders(defaultOnError)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Keeps the existing left, top and right padding and sets only the bottom padding to the
        // navigation bar height.
        binding.list.apply {
            val left = paddingLeft
            val top = paddingTop
            val right = paddingRight
            setPadding(left, top, right, navigationBarHeight)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }
}
