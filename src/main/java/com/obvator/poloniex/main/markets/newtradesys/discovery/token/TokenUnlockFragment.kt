/*
 * Lists token unlocks in a LoadMoreRecyclerView fed by TokenUnlockViewModel's tokenUnlockBeanList.
 * Each load asks the view model for a page using the big-token switch state, and the view model's
 * cursor carries paging between calls. When the state's onlyShowBigToken changes, the switch is
 * set to match, the cursor is cleared and the first page is loaded again. Switch changes and
 * hasMore updates go to TokenUnlockToggleHandler, and view taps go to TokenUnlockClickListener.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token

import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.FragmentTokenUnlockBinding
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.TokenUnlockAdapter
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The token unlock list: upcoming unlocks page by page, optionally only the big ones; a row opens
 * the token's spot market when it is listed.
 */
class TokenUnlockFragment :
    BaseFragment<FragmentTokenUnlockBinding, TokenUnlockViewModel>(FragmentTokenUnlockBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    /** The first big-token switch state comes from the stored setting and is not tracked as a click. */
    @JvmField
    var firstLoad = true

    private val adapter = TokenUnlockAdapter()

    /**
     * Only the top is padded, by the status bar height; the navigation bar height is not used.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun setUpViews() {
        // The index tells the shared listener which control was tapped: 0 the big-token tip, 1
        // back, 2 share.
        binding.ivBigTokenTip.setOnClickListener(TokenUnlockClickListener(this, 0))
        binding.ivBack.setOnClickListener(TokenUnlockClickListener(this, 1))
        binding.ivShare.setOnClickListener(TokenUnlockClickListener(this, 2))
        // A CompoundButton fires this listener on any change of its checked state, so the state
        // collector's isChecked assignment below also reaches the handler.
        binding.switchBigToken.setOnCheckedChangeListener { _, isChecked ->
            TokenUnlockToggleHandler(this, 1).invoke(isChecked)
        }
        binding.refreshLayout.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.adapter = adapter
        adapter.setOnItemClickListener(MultiDispatcher(this, 4))
        binding.refreshLayout.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // The cursor is left as it stands, so this continues after the last loaded page
                // with the switch's current state.
                viewModel.getTokenUnlockList(binding.switchBigToken.isChecked)
            }
        })
    }

    override fun observeData() {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.hasMore.observe(viewLifecycleOwner) { TokenUnlockToggleHandler(this, 0).invoke(it) }
        lifecycleScope.launch {
            // The adapter is reset only when the list differs from the last one.
            viewModel.state.map { it.tokenUnlockBeanList }.distinctUntilChanged().collect {
                adapter.setNewData(it)
            }
        }
        lifecycleScope.launch {
            // A new switch state lists the unlocks again from the first page.
            viewModel.state.mapNotNull { it.onlyShowBigToken }.distinctUntilChanged().collect { onlyBig ->
                binding.switchBigToken.isChecked = onlyBig
                // The cursor must be cleared before the request; if it were not, the request would
                // continue after the old list's last page.
                viewModel.cursor = null
                viewModel.getTokenUnlockList(onlyBig)
            }
        }
    }
}
