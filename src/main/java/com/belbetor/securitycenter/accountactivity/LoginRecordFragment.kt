/*
 * Shows an account's login records in a list with pull-to-refresh and paging on scroll, using the
 * view model of the enclosing AccountActivityFragment. observeData collects slices of that shared
 * state: the record list fills the adapter and toggles the empty label, the refreshing flag ends
 * the header animation, and toast messages appear as error toasts. setUpViews attaches the adapter
 * and listeners, then starts the first load.
 */
package com.belbetor.securitycenter.accountactivity

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.R
import com.belbetor.securitycenter.databinding.FragmentAccountActivityListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginRecordFragment :
    BaseFragment<FragmentAccountActivityListBinding, AccountActivityViewModel>
        (FragmentAccountActivityListBinding::inflate) {

    private val recordAdapter by lazy {
        LoginRecordAdapter()
    }
    /**
     * Each access casts the parent fragment, so this fragment throws if it is hosted anywhere but
     * an AccountActivityFragment, and it reads and writes the same state as its parent.
     */
    override val viewModel: AccountActivityViewModel
        get() = (requireParentFragment() as AccountActivityFragment).viewModel

    override fun observeData() {
        lifecycleScope.launch {
            // distinctUntilChanged skips emissions where the list is unchanged; when it does
            // change, notifyDataSetChanged rebinds every row.
            viewModel.state.map { it.records }.distinctUntilChanged().collectLatest {
                recordAdapter.items = it
                recordAdapter.notifyDataSetChanged()
                binding.tvEmpty.isVisible = it.isEmpty()
            }
        }
        lifecycleScope.launch {
            viewModel.state.map { it.isRecordRefreshing }.distinctUntilChanged().collectLatest {
                // Only a change to false stops the header's refresh animation; a change to true
                // does nothing here.
                if (!it) {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.toastFlow.filterNotNull().collectLatest {
                PoloToast.show(requireContext(), it, iconId = R.drawable.design_ic_circled_error)
            }
        }
    }

    override fun setUpViews() {
        binding.list.adapter = recordAdapter
        // A header pull runs the same loadMoreRecords call as the first load at the end of this
        // method.
        binding.refreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.loadMoreRecords()
            }
        })
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    val lastVisiblePos =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                            ?: return
                    val itemCount = recyclerView.layoutManager?.itemCount ?: return
                    // With 20 items and a threshold of 2, this fires once the last visible
                    // position is 18 or more.
                    if (lastVisiblePos >= itemCount - NEXT_PAGE_THRESHOLD) {
                        val accountViewModel = viewModel
                        val state = accountViewModel.state.value
                        // Skips the request while one is already loading or when no further page
                        // exists.
                        if (state.isRecordLoadingMore || !state.recordHasNext) {
                            return
                        }
                        // The next page is keyed by the last loaded record's id, so nothing is
                        // requested while the list is empty.
                        val nextId = state.records.lastOrNull()?.id?.toString() ?: return
                        // The flag is set before the request, so further scroll events return at
                        // the check above.
                        accountViewModel.mutableState.update { it.copy(isRecordLoadingMore = true) }
                        // Request the next page of login history after the last loaded record
                        accountViewModel.disposables.add(
                            accountViewModel.repository.getNewsDetail(10, "NEXT", nextId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { AccountActivityStateReducer(accountViewModel, 0)(it) },
                                    { AccountActivityStateReducer(accountViewModel, 4)(it) }
                                )
                        )
                    }
                }
            }
        })
        viewModel.loadMoreRecords()
    }

    companion object {

        // Remaining items below the last visible one that trigger loading the next page
        private const val NEXT_PAGE_THRESHOLD = 2

    }

}
