/*
 * Shows a paged list of token unlock entries for one currency, filtered by a big-token switch. The
 * create factory stores currency and state as arguments, and setUpViews reads them, builds the
 * adapter and wires load-more paging. loadLazily collects the view model's state: a new list
 * refills the adapter, and a filter change resets the paging cursor and reloads. Every data
 * request sends currency, state, a page size of 20 and showBigToken, so filtering and paging share
 * those values.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList

import android.content.SharedPreferences
import android.os.Bundle
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloEmptyView
import com.velrivex.design.widgets.PoloLoadingDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentUnlockDetailListBinding
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.futures.trial.ActionClickListener
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class UnlockDetailListFragment :  BaseLazyLoadFragment<FragmentUnlockDetailListBinding, UnlockDetailListViewModel>(FragmentUnlockDetailListBinding::inflate){
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var mAdapter:UnlockDetailListAdapter
    /**
     * Falls back to an empty string when the argument is missing, and is sent unchanged in every
     * request.
     */
    var currency = ""
    /**
     * Null when the argument is absent; it is passed to every request and also decides the
     * adapter's lightMode.
     */
    private var state:String? = null
    // 1 when only big tokens are shown, 0 otherwise
    private var showBigToken:Int? = null
    private var loadingDialog: PoloLoadingDialog? = null

    override fun loadLazily() {
        viewModel.hasMoreData.observe(viewLifecycleOwner, UnlockDetailToggleHandler(this,0)::invoke)
        // mapNotNull skips states that carry no list, and distinctUntilChanged stops an equal list
        // from resetting the adapter again.
        val unlockListFlow = viewModel.state.mapNotNull { it.nextTokenUnlockList }.distinctUntilChanged()
        val listOwner = viewLifecycleOwner
        listOwner.lifecycleScope.launch {
            listOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                unlockListFlow.collectLatest {
                    binding.rv.resetLoading()
                    // mAdapter is a lateinit assigned in setUpViews, so reading it before that
                    // assignment throws.
                    mAdapter.setNewData(it)
                }
            }
        }
        val bigTokenFlow = viewModel.state.mapNotNull { it.onlyShowBigToken }.distinctUntilChanged()
        val switchOwner = viewLifecycleOwner
        switchOwner.lifecycleScope.launch {
            switchOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bigTokenFlow.collectLatest {
                    // Converts the flag to the Int the request takes: true becomes 1 and false
                    // becomes 0.
                    showBigToken = if(it) 1 else 0
                    val unlockViewModel = viewModel
                    // Filter changed: reset the paging cursor and reload from the first page
                    unlockViewModel.nextPageKey = null
                    unlockViewModel.cursorTimestamp = null
                    unlockViewModel.showLoadingDialog()
                    unlockViewModel.getTokenUnlockDetailData(currency,state,20,showBigToken)
                    // Sets the switch from the collected state value, so the switch follows the
                    // view model's flag.
                    binding.switchBigToken.setIsChecked(it)
                }
            }
        }
        // Runs in the fragment's own lifecycleScope without repeatOnLifecycle, so it keeps
        // collecting while the view is stopped; the safe calls cover a null dialog.
        lifecycleScope.launch {
            viewModel.isLoading().collectLatest {
                if (it) loadingDialog?.show()
                else loadingDialog?.dismiss()
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.rv.setPadding(
            binding.rv.paddingLeft,
            binding.rv.paddingTop,
            binding.rv.paddingRight,
            navigationBarHeight
        )
    }

    override fun setUpViews() {
        loadingDialog = PoloLoadingDialog(requireContext(),true)
        currency = arguments?.getString("currency") ?: ""
        state = arguments?.getString("state")
        binding.showBigToken.setOnClickListener(ActionClickListener(this,4))
        binding.switchBigToken.setOnCheckedChangedAction(UnlockDetailToggleHandler(this,1)::invoke)
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = UnlockDetailListAdapter()
        // Only the exact value "1" turns lightMode on; null or any other value leaves it off.
        mAdapter.lightMode = state == "1"
        val emptyView = PoloEmptyView(requireContext())
        emptyView.showEmptyImage()
        emptyView.showContent()
        emptyView.setContent(requireContext().getString(R.string.design_no_data))
        mAdapter.setEmptyView(emptyView)
        binding.rv.setHasFixedSize(true)
        binding.rv.adapter = mAdapter
        mAdapter.setOnItemChildClickListener(MultiDispatcher(this,5))
        binding.rv.setOnLoadMoreListener(object : LoadMoreRecyclerView.LoadMoreListener{
            override fun onLoadMore() {
                // The cursor comes from the last loaded item. On an empty list, lastOrNull gives
                // null for both keys, which matches the first-page request made after a filter
                // change.
                viewModel.nextPageKey = (mAdapter.data.lastOrNull() as NextTokenUnlockBean?)?.lastId
                viewModel.cursorTimestamp = (mAdapter.data.lastOrNull() as NextTokenUnlockBean?)?.time
                viewModel.getTokenUnlockDetailData(currency,state,20, showBigToken)
            }
        })
    }

    companion object {
        /**
         * The status parameter is stored under the "state" key that setUpViews reads back.
         */
        fun create(currency:String,status:String): UnlockDetailListFragment =
            UnlockDetailListFragment().apply {
                arguments = Bundle().apply {
                    putString("currency",currency)
                    putString("state",status)
                }
            }
    }


}
