package com.obvator.poloniex.main.brilavo

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import com.obvator.poloniex.main.brilavo.adapter.BrilavoAssetsAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoAssetsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Brilavo assets fragment.
 */
class BrilavoAssetsFragment : BaseFragment(R.layout.fragment_brilavo_assets) {

    private val viewModel: BrilavoAssetsViewModel by viewModels()

    /**
     * NONE skips locking because every access happens in lifecycleScope coroutines on the main
     * dispatcher.
     */
    private val adapter = lazy(mode = LazyThreadSafetyMode.NONE) {
        BrilavoAssetsAdapter(eventDispatcher = viewModel::onEvent)
    }

    private fun setItems(items: List<BrilavoAssetsAdapter.Item>) {
        adapter.value.items = items
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    private fun observeData() {
        // Collectors are scoped to the view lifecycle, so they are cancelled when the view is
        // destroyed and never touch viewBinding after that.
        val owner = viewLifecycleOwner

        owner.lifecycleScope.launch {
            // Unlike the flags below, this keeps collecting while stopped, until the view is
            // destroyed. Null lists are dropped, so the adapter keeps its last list.
            viewModel.state.mapNotNull { it.items }.collectLatest { items ->
                setItems(items = items)
            }
        }

        // Each UI flag is collected only while the view lifecycle is at least STARTED
        val stopRefreshFlow = viewModel.state.map { it.stopRefresh }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stopRefreshFlow.collectLatest { stopRefresh ->
                    viewBinding.swipeRefreshLayout.isRefreshing = stopRefresh == true
                }
            }
        }

        val showLoadingFlow = viewModel.state.map { it.showLoading }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                showLoadingFlow.collectLatest { showLoading ->
                    viewBinding.vsRefreshing.isVisible = showLoading == true
                }
            }
        }

        val isEmptyFlow = viewModel.state.map { it.isEmpty }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null isEmpty counts as non-empty, so the list stays visible.
                isEmptyFlow.collectLatest { isEmpty ->
                    viewBinding.rvBrilavoAssets.isVisible = isEmpty != true
                }
            }
        }
    }
}
