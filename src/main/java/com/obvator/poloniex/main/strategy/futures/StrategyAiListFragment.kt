/*
 * Shows a list of ranked strategy bots with pull-to-refresh, inside a futures grid screen. The
 * view model's state list fills the adapter and switches between the list and an empty label. Each
 * emission of refreshFlow closes the refresh header. When the parent is FuturesGridFragment, every
 * new symbol from the parent's state is written into this view model's state and a refresh is
 * started. All three collectors run only while the view is RESUMED and restart from the latest
 * value on each resume.
 */
package com.obvator.poloniex.main.strategy.futures

import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.strategy.RankItem
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyBotListBinding
import com.obvator.poloniex.main.nts.markettrades.ActionDispatcher
import com.obvator.poloniex.main.strategy.adapter.StrategyTradeBotAdapter
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.ralvovo.ui.CallbackDispatcher

class StrategyAiListFragment :
    BaseFragment<FragmentStrategyBotListBinding, StrategyAiListViewModel>(FragmentStrategyBotListBinding::inflate) {
    @Inject
    lateinit var navigationManager: NavigationManager
    private val botAdapter by lazy {
        // CallbackDispatcher's AI-list kind tracks the tap and opens the invest screen.
        StrategyTradeBotAdapter(requireContext()) { item, copy -> CallbackDispatcher(this, 29).invoke(item, copy) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom is padded, so the last row clears the navigation bar; the status bar
        // height is not used.
        binding.list.updatePadding(bottom = navigationBarHeight)
    }

    override fun observeData() {
        // mapNotNull skips states with no list yet, and distinctUntilChanged stops an equal list
        // from redrawing the adapter.
        val listFlow = viewModel.state.mapNotNull { it.list }.distinctUntilChanged()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                listFlow.collectLatest {
                    // Only RankItem entries reach the adapter, but the empty check below reads the
                    // unfiltered list.
                    botAdapter.items = it.filterIsInstance<RankItem>()
                    // The whole item list is replaced, so every row is redrawn.
                    botAdapter.notifyDataSetChanged()
                    if (it.isEmpty()) {
                        binding.tvEmpty.visibility = View.VISIBLE
                        binding.list.visibility = View.GONE
                    } else {
                        binding.tvEmpty.visibility = View.GONE
                        binding.list.visibility = View.VISIBLE
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Closes the header whether the refresh came from a pull or from a symbol change.
                viewModel.refreshFlow.collectLatest {
                    binding.root.finishRefresh()
                }
            }
        }

        val parent = parentFragment
        // Outside FuturesGridFragment, no symbol is pushed into this view model.
        if (parent is FuturesGridFragment) {
            val symbol1 = parent.viewModel.state.mapNotNull { it.symbol }.distinctUntilChanged()
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    symbol1.collectLatest {
                        // The result is cast to UiState, so the call must return that type or the
                        // cast throws.
                        viewModel.updateState({ state -> ActionDispatcher(it, 2).invoke(state) as StrategyAiListViewModel.UiState })
                        binding.root.startRefresh()
                    }
                }
            }
        }
    }

    override fun setUpViews() {
        DataAnalysis.trackEvent(
            "appclick_futuresGrid",
            mapOf("button_name" to "AIparameter")
        )
        binding.tvEmpty.setText(R.string.empty_view_no_data)
        binding.list.setAdapter(botAdapter)
        // Turns off loading more items at the end of the list.
        binding.list.setHaveMoreData(false)
        binding.root.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // A pull reloads the bot list through the view model.
                viewModel.getBotList(requireContext())
            }
        })
    }
}
