/*
 * Shows every hot plate in a list whose rows come from HotPlateViewModel's plateList, and switches
 * the sort icon to match the view model's three sort states. Back, share and sort taps go to
 * HotPlateClickListener with an index per view, and a row tap opens that plate's detail through
 * NavigationManager.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate

import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentHotPlateBinding
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.ListHotPlateAdapter
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The full hot plate list: back, share, a sort toggle on the plates' change and one row per plate
 * that opens the plate's detail.
 */
class HotPlateFragment :
    BaseFragment<FragmentHotPlateBinding, HotPlateViewModel>(FragmentHotPlateBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    private val adapter = ListHotPlateAdapter()

    /**
     * Only the top is padded, by the status bar height; the navigation bar height is not used.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun setUpViews() {
        // The index tells the shared listener which control was tapped: 0 share, 1 back, 2 sort.
        binding.ivShare.setOnClickListener(HotPlateClickListener(this, 0))
        binding.ivBack.setOnClickListener(HotPlateClickListener(this, 1))
        binding.llSort.setOnClickListener(HotPlateClickListener(this, 2))
        binding.rvPlate.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPlate.adapter = adapter
        // When getItem gives null for the position, the tap is dropped without navigating.
        adapter.setOnItemClickListener { _, _, position ->
            val plate = adapter.getItem(position) ?: return@setOnItemClickListener
            // The plate's id and name go into the query string, and subscribe() starts the
            // navigation with its result unused.
            navigationManager.handleInternalUri(
                Uri.parse("markets/plate/detail?plateId=" + plate.plateId + "&plateName=" + plate.plateName)
            ).subscribe()
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // The adapter is reset only when the plate list differs from the last one.
            viewModel.state.map { it.plateList }.distinctUntilChanged().collect {
                adapter.setNewData(it)
            }
        }
        lifecycleScope.launch {
            // sortByDescending has three states, so the when covers true, false and null without
            // an else.
            viewModel.state.map { it.sortByDescending }.distinctUntilChanged().collect {
                // Descending, ascending or the list's own order.
                binding.ivSort.setImageResource(
                    when (it) {
                        true -> R.drawable.svg_icon_price_lower
                        false -> R.drawable.svg_icon_price_higher
                        null -> R.drawable.svg_icon_amplitude
                    }
                )
            }
        }
    }
}
