/*
 * Shows a list of copy traders in a RecyclerView and reports two kinds of opening results to the
 * user. The view model's state flow drives everything. List changes are diffed into the adapter.
 * Each non-null result pair shows a success or failure toast, and the pair is then reset to null
 * in the view model's mutable state. Collection runs only while the fragment is at least STARTED.
 */
package com.obvator.poloniex.main.nts.wallet2.follow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletFollowBinding
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WalletFollowFragment : BaseFragment<FragmentWalletFollowBinding, WalletFollowNewViewModel>(FragmentWalletFollowBinding::inflate) {
    /*--Inject--*/
    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Reading copyTraderAdapter here is what first builds it through its lazy initializer.
     */
    override fun setUpViews() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = copyTraderAdapter
    }


    override fun observeData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished diff when a newer list arrives. The adapter's
                // items must be replaced before dispatchUpdatesTo, so that the change
                // notifications bind against the new contents.
                viewModel.state.map { it.showList }.collectLatest {
                    val oldList = copyTraderAdapter.items
                    val newList = it
                    val diffCallback = WalletFutureCopyTraderAdapter.DiffCallback(oldList, newList)
                    // This runs on the main thread, because lifecycleScope dispatches there, so
                    // very large lists block the UI while they are diffed.
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    copyTraderAdapter.items = newList
                    diffResult.dispatchUpdatesTo(copyTraderAdapter)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged would hide a second result equal to the first. Resetting to
                // null in between means a later identical pair still differs from the previous
                // value and shows again.
                viewModel.state.map { it.openCpFunctionResultPair }.distinctUntilChanged().filter { it != null }.collectLatest {
                    if (it?.first == true) {
                        PoloToast.showResource(binding.root.context, R.string.open_copy_trading_success, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
                    } else {
                        // A failure with no message still shows a toast, with empty text.
                        PoloToast.show(binding.root.context, it?.second ?: "", PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                    }
                    // The one-shot result is cleared once its toast was shown
                    viewModel.mutableState.update { state -> state.copy(openCpFunctionResultPair = null) }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This follows the same toast-then-clear cycle as above, for the contract-opening
                // result.
                viewModel.state.map { it.openFutureResultPair }.distinctUntilChanged().filter { it != null }.collectLatest {
                    if (it?.first == true) {
                        PoloToast.showResource(binding.root.context, R.string.open_contract_success, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
                    } else {
                        PoloToast.show(binding.root.context, it?.second ?: "", PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                    }
                    // The one-shot result is cleared once its toast was shown
                    viewModel.mutableState.update { state -> state.copy(openFutureResultPair = null) }
                }
            }
        }

    }


    private val copyTraderAdapter by lazy {
        // The adapter is built once per fragment instance, and the cast throws if invoke returns
        // any other adapter type.
        WalletFollowActionHandler(this, 2).invoke() as WalletFutureCopyTraderAdapter
    }

    override fun onResume() {
        super.onResume()

        // This is called on every resume, including when the user returns from another screen.
        viewModel.futureManager.refreshMyIdentity()
    }

    override fun onStop() {
        super.onStop()
        // This runs at each stop, matching the STARTED window of the collectors above.
        viewModel.disposables.clear()
    }


}
