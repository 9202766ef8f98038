/*
 * Shows an assets screen with a list of items, a total value, a config link, a loading dialog,
 * pull-to-refresh and toast messages, all driven by the view model's state flow. observeData
 * splits that state into separate fields, each mapped and passed through distinctUntilChanged so a
 * view is touched only when its own field changes, then starts the pull refresh. setUpViews wires
 * the pull listener to refreshAll and creates the loading dialog that the showLoading collector
 * uses. onDestroyView dismisses and releases that dialog, and the inset callback sizes the top bar
 * and pads the root.
 */
package com.obvator.poloniex.main.brilavo

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belbetor.common.BaseFragment
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentBrilavoAssetsBinding
import com.obvator.poloniex.main.brilavo.adapter.BrilavoAssetsAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoAssetsViewModel
import com.velrivex.design.extensions.getThemeColorOrNull
import com.belbetor.common.utils.launchAndCollectIn
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.design.widgets.PoloLoadingDialog
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Brilavo assets fragment.
 */
class BrilavoAssetsFragment :
    BaseFragment<FragmentBrilavoAssetsBinding, BrilavoAssetsViewModel>(
        FragmentBrilavoAssetsBinding::inflate
    ) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Created once per fragment instance, so the same adapter is reattached to the new
     * RecyclerView when the view is recreated.
     */
    private val adapter: BrilavoAssetsAdapter by lazy { BrilavoAssetsAdapter() }
    /**
     * Null between onDestroyView and the next setUpViews; the safe calls on it then do nothing.
     */
    private var loadingDialog: PoloLoadingDialog? = null

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state.map { it.list }.distinctUntilChanged().collect { items ->
                setItems(items)
                // Every row is redrawn whenever a list that differs from the last one arrives.
                adapter.notifyDataSetChanged()
            }
        }
        // Each finished load, successful or not, ends the pull refresh.
        viewModel.state.map { it.stopRefresh }.distinctUntilChanged().filter { it == true }
            .launchAndCollectIn(this) {
                binding.pull.finishRefresh()
            }
        // A null showLoading is dropped, so it neither shows nor hides the dialog; true shows it
        // and false dismisses it.
        viewModel.state.map { it.showLoading }.distinctUntilChanged().filter { it != null }
            .launchAndCollectIn(this) { isProcessing ->
                if (isProcessing == true) {
                    loadingDialog?.show()
                } else {
                    loadingDialog?.dismiss()
                }
            }
        viewModel.state.map { it.brilavoCoinConfig != null }.distinctUntilChanged()
            .launchAndCollectIn(this) { isConfigVisible ->
                binding.tvConfig.isVisible = isConfigVisible == true
            }
        lifecycleScope.launch {
            // Runs only when userAssets differs from its previous value.
            viewModel.state.map { it.userAssets }.distinctUntilChanged().collect { totalAssetValue ->
                binding.tvAssets.setText(totalAssetValue)
            }
        }
        lifecycleScope.launch {
            // Each failure's message is shown once.
            viewModel.toastFlow.filterNotNull().collect { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
        // Starts the refresh indicator; the load itself goes through the listener set in
        // setUpViews, and the stopRefresh collector above ends it.
        binding.pull.startRefresh()
    }

    override fun onDestroyView() {
        // Dismissed before the reference is cleared, so the dialog is not left showing after the
        // view is gone.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun setUpViews() {
        loadingDialog = PoloLoadingDialog(requireContext(), false)
        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.ivCloseTip.onClick {
            // Only the view is hidden.
            binding.layoutTip.isVisible = false
        }

        binding.list.let { rv ->
            rv.layoutManager = object : LinearLayoutManager(requireContext()) {
                // Predictive item animations are turned off for this list.
                override fun supportsPredictiveItemAnimations() = false
            }
            rv.adapter = adapter
        }

        // Each pull reloads through refreshAll, and the view model reports the end through
        // stopRefresh.
        binding.pull.setListener { viewModel.refreshAll() }

        binding.tvConfig.onClick {
            navigationManager.emitRouterScreen(RouterScreen.DepositCurrencyList())
        }

    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The bar's height is the status bar plus the title height, e.g. 24 + 48 = 72 px, and the
        // top padding of the status bar height keeps its content below the status bar.
        binding.clTopContainer.layoutParams.height =
            statusBarHeight + SdkHelpers.getDimension(binding.root, R.dimen.common_title_height).toInt()
        binding.clTopContainer.setPadding(0, statusBarHeight, 0, 0)
        binding.root.apply {
            updatePadding(bottom = navigationBarHeight)
        }
    }

    /**
     * The color comes from the theme attribute and may be null if the theme does not define it.
     */
    override fun getStatusBarColor() = requireContext().getThemeColorOrNull(R.attr.design_cardBackground)

    private fun setItems(items: List<BrilavoAssetsAdapter.Item>) {
        adapter.items = items
    }
}
