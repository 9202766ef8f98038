/*
 * Lists grid-strategy wallet entries in a vertical RecyclerView. One lazily built adapter is
 * attached to the list in setUpViews and refilled in observeData from the view model's state
 * whenever the fragment is at least STARTED. Its two callbacks open the spot or futures grid deep
 * link.
 */
package com.obvator.poloniex.main.nts.wallet2.grid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.FragmentWalletGridBinding
import com.obvator.poloniex.main.futures.trade.openUri
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class WalletGridFragment :
    BaseFragment<FragmentWalletGridBinding, WalletGridNewViewModel>(FragmentWalletGridBinding::inflate) {

    companion object {
        const val GRID_TYPE = 0
    }

    @Inject lateinit var navigationManager: NavigationManager

    /**
     * The lambdas read navigationManager only when tapped, so injection just has to finish before
     * the first click.
     */
    private val adapter: WalletGridAdapter by lazy {
        WalletGridAdapter(
            onSpot = { "polo://strategy/spot-grid".openUri(navigationManager) },
            onFutures = { "polo://strategy/futures-grid".openUri(navigationManager) }
        )
    }

    override fun observeData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .map { it.itemList }
                    .collect {
                        // Items are replaced wholesale without a diff, so every row is rebound.
                        adapter.items = it
                        adapter.notifyDataSetChanged()
                    }
            }
        }
    }

    override fun setUpViews() {
        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
    }
}
