/*
 * Shows the home list screen. setUpViews wires the list, the pull-to-refresh and the back button.
 * observeData subscribes to four slices of the view model's state and asks for the first load. The
 * loading dialog exists only between setUpViews and onDestroyView, and the collectors reach it
 * through ?. so they do nothing while it is null. A returned result with code 99, RESULT_OK and a
 * true should_refresh extra reloads the data.
 */
package com.obvator.poloniex.main.brilavo

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.widgets.PoloLoadingDialog
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentBrilavoHomeBinding
import com.obvator.poloniex.main.brilavo.adapter.BrilavoHomeListAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import com.belbetor.common.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BrilavoHomeFragment : BaseFragment<FragmentBrilavoHomeBinding, BrilavoHomeViewmodel>(FragmentBrilavoHomeBinding::inflate) {

    companion object {
        const val defaultValue = 0
    }

    // Injects
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var serverManager: ServerManager
    private val listAdapter by lazy {
        // Created on first access, so setUpViews and the items collector share one adapter
        // instance.
        BrilavoHomeAction(this, 0).invoke() as BrilavoHomeListAdapter
    }
    @Inject lateinit var navigationManager: NavigationManager
    private var loadingDialog:PoloLoadingDialog? = null

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The top inset goes on the root so the header clears the status bar.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        // The bottom inset goes on the list alone, so its last item can scroll above the
        // navigation bar.
        binding.contentList.updatePadding(bottom = navigationBarHeight)
    }

    override fun observeData() {
        // distinctUntilChanged runs before the null filter. So true, null, true reaches the
        // collector as true, true, and the dialog is shown twice.
        val buttonLoadingFlow = viewModel.state.map { it.showLoading }.distinctUntilChanged().filter { it != null }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonLoadingFlow.collect {
                    if (it == true) {
                        loadingDialog?.show()
                    } else {
                        loadingDialog?.hide()
                    }
                }
            }
        }
        // distinctUntilChanged means consecutive equal messages give one toast, and a new toast
        // needs a change of value first.
        val networkErrorFlow = viewModel.state.map { it.errorMsg }.distinctUntilChanged().filter { it != null }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                networkErrorFlow.collect {
                    Toast.makeText(requireContext(), R.string.brilavo_product_home_network_error_text, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Null lists are dropped before the duplicate check, so A, null, A gives one update for A.
        val itemsFlow = viewModel.state.mapNotNull { it.showData }.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsFlow.collect {
                    // The diff is computed against the current items before they are replaced.
                    val diff = DiffUtil.calculateDiff(BrilavoHomeListAdapter.DiffCallback(listAdapter.items, it))
                    listAdapter.items = it
                    diff.dispatchUpdatesTo(listAdapter)
                }
            }
        }
        // This collector runs from CREATED rather than STARTED. A stop signal therefore still
        // reaches the refresh view while the fragment is stopped but its view exists.
        val refreshingFlow = viewModel.state.map { it.stopRefresh }.distinctUntilChanged().filter { it != null }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                refreshingFlow.collect {
                    // Only true ends the refresh.
                    if (it == true) {
                        binding.pullToRefresh.finishRefresh()
                    }
                }
            }
        }
        // Each call to observeData starts a load, whatever state the view model already holds.
        viewModel.loadHomeData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing intent makes the safe call yield null, which is not true, so no reload
        // happens.
        if (requestCode == 99 && resultCode == RESULT_OK && data?.getBooleanExtra("should_refresh", false) == true) {
            viewModel.loadHomeData()
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed before its reference is cleared, so it does not outlive the
        // view. Later state emissions then skip it.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun setUpViews() {
        // Initialize RecyclerView
        binding.contentList.itemAnimator = null
        loadingDialog = PoloLoadingDialog(requireContext(), true)
        binding.contentList.run {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = listAdapter
        }
        // The spinner stays until the view model's stopRefresh becomes true.
        binding.pullToRefresh.setListener { viewModel.loadHomeData() }
        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

}
