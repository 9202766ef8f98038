/*
 * Builds the trade signal screen and binds it to MarketChangeViewModel's state: the type list
 * fills both the horizontal tab row and the drop-down grid, and the signal list fills the main
 * list. Taps go to MarketChangeClickListener and MarketChangeItemClickListener instances, each
 * created with an index naming the view it serves. The tab adapters, popupVisible and
 * selectedTabId are public, and hidePopup returns the drop-down to its closed look.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.databinding.FragmentMarketChangeBinding
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.MarketChangeAdapter
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The trade signal list: a row of signal types (also shown as a grid in a drop-down) and the
 * signals of the selected type; a signal opens its pair.
 */
class MarketChangeFragment :
    BaseFragment<FragmentMarketChangeBinding, MarketChangeViewModel>(FragmentMarketChangeBinding::inflate) {

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * This adapter and the grid adapter below get the same type list, so the row and the grid
     * always show identical entries.
     */
    val tabAdapter = MarketChangeTabAdapter()
    val tabGridAdapter = MarketChangeGridTabAdapter()
    private val changeAdapter = MarketChangeAdapter()

    /** Whether the grid of signal types is open. */
    var popupVisible = false

    /** The signal type whose signals are listed; null lists every type. */
    var selectedTabId: Int? = null

    /**
     * Only the top is padded, by the status bar height, so the title clears the status bar; the
     * navigation bar height is not used.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun setUpViews() {
        // One listener class serves all four controls; the index tells it which was tapped: 0
        // settings, 1 back, 2 arrow, 3 mask.
        binding.ivSetting.setOnClickListener(MarketChangeClickListener(this, 0))
        binding.ivBack.setOnClickListener(MarketChangeClickListener(this, 1))
        binding.ivArrow.setOnClickListener(MarketChangeClickListener(this, 2))
        binding.viewMask.setOnClickListener(MarketChangeClickListener(this, 3))

        binding.rvTab.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvTab.adapter = tabAdapter
        // Index 0 marks taps from the tab row, 1 from the grid and 2 from the signal list.
        tabAdapter.setOnItemClickListener(MarketChangeItemClickListener(this, 0))

        // Three signal types per grid row.
        binding.rvGridTab.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvGridTab.adapter = tabGridAdapter
        tabGridAdapter.setOnItemClickListener(MarketChangeItemClickListener(this, 1))

        binding.rvChange.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChange.adapter = changeAdapter
        changeAdapter.setOnItemClickListener(MarketChangeItemClickListener(this, 2))
    }

    override fun observeData() {
        // Each collect suspends for as long as the scope lives, so the two state slices need
        // separate launches.
        lifecycleScope.launch {
            // distinctUntilChanged resets the tab adapters only when the type list differs from
            // the last one, so a change to the signal list alone leaves the tabs as they are.
            viewModel.state.map { it.typeList }.distinctUntilChanged().collect {
                tabAdapter.setNewData(it)
                tabGridAdapter.setNewData(it)
            }
        }
        lifecycleScope.launch {
            viewModel.state.map { it.changeList }.distinctUntilChanged().collect {
                changeAdapter.setNewData(it)
            }
        }
    }

    /**
     * Clears the flag, hides the drop-down panel and turns the arrow back to 0 degrees;
     * selectedTabId is left unchanged.
     */
    fun hidePopup() {
        popupVisible = false
        binding.clPop.visibility = View.GONE
        binding.ivArrow.rotation = 0f
    }
}
