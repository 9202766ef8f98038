/*
 * Shows the account's login sessions, using a view model owned by the parent
 * AccountActivityFragment. observeData collects that view model's state to refill the adapter,
 * toggle the empty label and end the pull-to-refresh animation. It also reacts to verification
 * requests by opening the security check for deleting a session, and shows error toasts.
 * setUpViews attaches the adapter, wires pull-to-refresh and starts the first session load.
 */
package com.belbetor.securitycenter.accountactivity

import androidx.core.view.isVisible
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.R
import com.belbetor.securitycenter.databinding.FragmentAccountActivityListBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LoginManageFragment :
    BaseFragment<FragmentAccountActivityListBinding, AccountActivityViewModel>(
        FragmentAccountActivityListBinding::inflate,
    ) {

    val verifyLauncher = SecurityVerifyActivity.getLauncher(this, LoginManageBizTypeHandler(this, 1))

    // Session token kept until the security verification returns
    var pendingToken: String? = null

    /**
     * Works only while this fragment is nested in an AccountActivityFragment, so both fragments
     * share one view model.
     */
    override val viewModel: AccountActivityViewModel
        get() = (requireParentFragment() as AccountActivityFragment).viewModel

    /**
     * Built on first use, and the cast assumes the action returns a LoginManageAdapter.
     */
    val adapter: LoginManageAdapter by lazy { AccountActivityAction(this, 1).invoke() as LoginManageAdapter }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state
                .map { it.sessions }
                .distinctUntilChanged()
                .collectLatest {
                    // Replaces the whole list and redraws every row, while distinctUntilChanged
                    // skips lists equal to the previous one.
                    adapter.sessions = it
                    adapter.notifyDataSetChanged()
                    binding.tvEmpty.isVisible = it.isEmpty()
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.isSessionRefreshing }
                .distinctUntilChanged()
                .collectLatest {
                    // Only a false value stops the spinner, and true values are ignored.
                    if (!it) {
                        binding.refreshLayout.finishRefresh()
                    }
                }
        }

        lifecycleScope.launch {
            // Each emission opens a verification screen for deleting a session.
            viewModel.verificationFlow.collectLatest { (verification, token) ->
                pendingToken = token
                verifyLauncher.launch(
                    SecurityVerifyActivity.newIntent(
                        requireContext(),
                        verification,
                        BizType.DELETE_SESSION,
                    ),
                )
            }
        }

        lifecycleScope.launch {
            // Null messages are dropped before display.
            viewModel.toastFlow.filterNotNull().collectLatest {
                PoloToast.show(requireContext(), it, iconId = R.drawable.design_ic_circled_error)
            }
        }
    }

    override fun setUpViews() {
        binding.list.adapter = adapter
        binding.refreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                viewModel.loadSessions()
            }
        })
        // Loads sessions once on setup, the same call a pull-to-refresh makes.
        viewModel.loadSessions()
    }
}
