/*
 * Shows a paged, pull-to-refresh list of OTC merchants whose content comes from the view model's
 * state flow. onCreate reads the mode flag from the arguments and requests the first load.
 * setUpViews wires pull-to-refresh and load-more to getMerchantData. observeData collects slices
 * of the state, plus errors, while the view is at least STARTED and updates the list, the refresh
 * header, the load-more footer and the empty/error container. The view model's isFirstPage flag is
 * shared between the two listeners and the showData collector, which uses it to decide which
 * loading indicator to stop and whether to scroll back to the top.
 */
package com.obvator.poloniex.main.otc.features.following

import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.otc.OtcMerchant
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentMerchantListBinding
import com.obvator.poloniex.main.otc.features.viewmodel.OtcMerchantListViewModel
import com.obvator.poloniex.main.otc.merchant.adapter.OtcMerchantAdapter
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtCMerchantListFragment :
    BaseFragment<FragmentMerchantListBinding, OtcMerchantListViewModel>(FragmentMerchantListBinding::inflate) {

    val merchantAdapter by lazy { OtcMerchantAdapter(TradeErrorAndUiHandler(26)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With arguments present but the key absent this yields true; with no arguments at all it
        // yields false, so only createFragment sets the value explicitly.
        viewModel.isBlockedMode = arguments?.getBoolean(IS_FOLLOWING, true) ?: false
        // This runs in onCreate, so it happens once per fragment instance, not each time the view
        // is recreated.
        viewModel.getMerchantData(true)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom padding changes, and it is replaced rather than added to, so repeated
        // insets calls do not stack up.
        binding.merchantList.setPadding(
            binding.merchantList.paddingLeft,
            binding.merchantList.paddingTop,
            binding.merchantList.paddingRight,
            navigationBarHeight
        )
    }

    override fun setUpViews() {
        binding.merchantList.setOnLoadMoreListener(object :
            LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Clearing isFirstPage makes the showData collector reset the load-more footer
                // instead of the refresh header and keeps the scroll position; the page number is
                // not touched here.
                viewModel.isFirstPage = false
                viewModel.getMerchantData(true)
            }
        })

        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Refresh marks a first-page load and rewinds page to 1 before fetching.
                viewModel.isFirstPage = true
                viewModel.page = 1
                viewModel.getMerchantData(false)
            }
        })

        binding.merchantList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.merchantList.adapter = merchantAdapter
        merchantAdapter.noMoreDataText = ""
    }

    override fun observeData() {
        // Null values are dropped and repeats are suppressed, so the footer state changes only
        // when the flag actually flips.
        val haveMoreDataFlow = viewModel.state
            .mapNotNull { it.haveMoreData }
            .distinctUntilChanged()
        val haveMoreDataOwner = viewLifecycleOwner
        haveMoreDataOwner.lifecycleScope.launch {
            haveMoreDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                haveMoreDataFlow.collectLatest {
                    binding.merchantList.setHaveMoreData(it)
                }
            }
        }

        val stopFreshFlow = viewModel.state
            .mapNotNull { it.stopFresh }
            .distinctUntilChanged()
        val stopFreshOwner = viewLifecycleOwner
        stopFreshOwner.lifecycleScope.launch {
            stopFreshOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stopFreshFlow.collectLatest { stopFresh ->
                    if (stopFresh) {
                        binding.pullToRefresh.finishRefresh()
                        // Resetting the flag to false lets a later true get through
                        // distinctUntilChanged again; without it a second stop request would be
                        // swallowed and the header would keep spinning.
                        viewModel.mutableState.update {
                            it.copy(stopFresh = false)
                        }
                    }
                }
            }
        }

        val errorFlow = viewModel.errorFlow
        val errorOwner = viewLifecycleOwner
        errorOwner.lifecycleScope.launch {
            errorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorFlow.collectLatest {
                    // The refresh header is always stopped; an empty list gets the full-screen
                    // no-network view, while a non-empty list keeps its rows and shows only a
                    // toast.
                    binding.pullToRefresh.finishRefresh()
                    if (merchantAdapter.merchants.isEmpty()) {
                        binding.llErrorContainer.visibility = View.VISIBLE
                        binding.ivError.setImageResource(R.drawable.svg_no_wifi)
                        binding.tvErrorHint.setText(R.string.no_network)
                    } else {
                        PoloToast.showResource(
                            binding.root.context,
                            R.string.no_network,
                            PoloToast.Duration.SHORT,
                            R.drawable.design_svg_polotoast_negative
                        )
                    }
                }
            }
        }

        val showDataFlow = viewModel.state
            .mapNotNull { it.showData }
            .distinctUntilChanged()
        val showDataOwner = viewLifecycleOwner
        showDataOwner.lifecycleScope.launch {
            showDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                showDataFlow.collectLatest { merchantList ->
                    if (viewModel.isFirstPage) {
                        binding.pullToRefresh.finishRefresh()
                    } else {
                        binding.merchantList.resetLoading()
                    }
                    // Without more data, a footer placeholder item is appended to a non-empty list
                    val copy = if (!merchantAdapter.haveMoreData && merchantList.isNotEmpty()) {
                        // This reads the adapter's own haveMoreData, not the state. For example, 3
                        // merchants with no more data become 4 items, the last having uid "-1"; an
                        // empty list stays empty.
                        merchantList + OtcMerchant(uid = "-1")
                    } else {
                        merchantList
                    }
                    // The diff must be computed against the old adapter list before merchants is
                    // reassigned; assigning first would diff the new list against itself and
                    // dispatch no changes.
                    val diffCallback = OtcMerchantAdapter.DiffCallback(merchantAdapter.merchants, copy)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    merchantAdapter.merchants = copy
                    diffResult.dispatchUpdatesTo(merchantAdapter)
                    // Because the footer item is only added to non-empty lists, this is empty
                    // exactly when the received list was empty.
                    if (merchantAdapter.merchants.isEmpty()) {
                        binding.llErrorContainer.visibility = View.VISIBLE
                        binding.ivError.setImageResource(R.drawable.svg_list_no_following)
                        binding.tvErrorHint.setText(R.string.empty_view_no_data)
                    } else {
                        binding.llErrorContainer.visibility = View.GONE
                    }

                    // After a first-page load or a refresh, the list jumps back to the first row;
                    // appended pages leave the position alone.
                    if (viewModel.isFirstPage) {
                        binding.merchantList.scrollToPosition(0)
                    }
                }
            }
        }
    }

    companion object {

        private const val IS_FOLLOWING = "isFollowing"

        /**
         * The flag stored here is what onCreate copies into isBlockedMode.
         */
        fun createFragment(isFollowing: Boolean): Fragment {
            val fragment = OtCMerchantListFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_FOLLOWING, isFollowing)
            fragment.arguments = bundle
            return fragment
        }
    }
}
