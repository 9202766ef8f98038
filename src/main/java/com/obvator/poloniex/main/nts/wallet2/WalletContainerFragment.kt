/*
 * Runs a wallet screen with five tabs: a ViewPager2 fed by WalletContainerPagerAdapter and a
 * TabLayout, kept in step through the view model's state. setUpViews seeds tabList into
 * mutableState and wires both widgets. observeData then rebuilds the pages and tabs whenever
 * tabList changes, and selects tabs from selectTabPos and from NavigationManager's
 * walletTabScreens stream. A tab click moves the pager, and a page change writes selectTabPos,
 * whose collector selects the matching tab. So tab clicks, swipes and navigation all settle on one
 * position.
 */
package com.obvator.poloniex.main.nts.wallet2

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.tabs.TabLayout
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletContainerBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.increaseTouchSlop
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class WalletContainerFragment :
    BaseFragment<FragmentWalletContainerBinding, WalletContainerViewModel>(FragmentWalletContainerBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun setUpViews() {
        // The order of this list fixes each screen's page and tab index. The hard-coded indices in
        // the walletTabScreens collector assume exactly this order.
        viewModel.mutableState.update {
            val list = arrayListOf(
                WalletTabScreen.Overview,
                WalletTabScreen.Spot,
                WalletTabScreen.Futures,
                WalletTabScreen.Earn,
                WalletTabScreen.StrategyFollow
            )
            it.copy(tabList = list)
        }
        // A limit of 5 covers every seeded page, so swiping between tabs keeps all wallet pages
        // alive instead of recreating them.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.increaseTouchSlop()
        val adapter = WalletContainerPagerAdapter(childFragmentManager, lifecycle)
        // The adapter starts with no pages. Pages appear only once the tabList collector in
        // observeData assigns tabs and calls notifyDataSetChanged.
        adapter.tabs = emptyList()
        binding.viewPager.adapter = adapter
        // Every page change, whether swiped or set from a tab click, is written back as
        // selectTabPos. The selectTabPos collector then selects the matching tab.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.mutableState.update {
                    it.copy(selectTabPos = position)
                }
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The pager's onPageSelected then stores this same position. The collector's
                // selectedTabPosition check therefore skips re-selecting a tab that is already
                // selected.
                binding.viewPager.setCurrentItem(tab.position, true)
                styleTab(tab, true)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                styleTab(tab, false)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * On first use, this gives the tab the custom title layout. It then copies the tab's text and
     * the TabLayout's colour list into it, and swaps between the semibold and regular fonts.
     */
    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab?.customView == null) {
            tab?.setCustomView(R.layout.tablayout_custom_title)
        }
        val customView = tab?.customView!!
        val title = customView.findViewById<TextView>(R.id.tv_title)
        title.text = tab?.text
        title.setTextColor(binding.tabLayout.tabTextColors)
        val fontId =
            if (selected) R.font.design_sourcesans3_semibold else R.font.design_sourcesans3_regular
        // Applies the selected or regular font to the tab title
        SdkHelpers.setFontRes(binding.root, fontId, title)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the status bar height is applied, as top padding so the tabs sit below it. The
        // navigation bar height is not used here.
        binding.tabLayout.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun observeData() {
        // The tabList is mapped and deduplicated, so the pages and tabs are rebuilt only when the
        // list itself changes, not on every selectTabPos update.
        lifecycleScope.launch {
            viewModel.state.map {
                it.tabList
            }.distinctUntilChanged().collectLatest { tabList ->
                (binding.viewPager.adapter as WalletContainerPagerAdapter).apply {
                    tabs = tabList
                    notifyDataSetChanged()
                }

                // Tabs are cleared and re-added in tabList order, so tab positions match adapter
                // positions. Adding the first tab to an empty TabLayout selects it, which runs
                // onTabSelected.
                binding.tabLayout.removeAllTabs()
                tabList.forEach { tab ->
                    binding.tabLayout.newTab().let { newTab ->
                        binding.tabLayout.addTab(newTab.setText(when (tab) {
                            WalletTabScreen.Futures ->
                                binding.tabLayout.context.getString(R.string.futures)
                            WalletTabScreen.Earn ->
                                binding.tabLayout.context.getString(R.string.earn)
                            WalletTabScreen.Spot ->
                                binding.tabLayout.context.getString(R.string.spot)
                            WalletTabScreen.Overview ->
                                binding.tabLayout.context.getString(R.string.wallet_spot_overview)
                            WalletTabScreen.StrategyFollow ->
                                binding.tabLayout.context.getString(R.string.strategy_follow)
                        }))
                    }
                }
            }
        }
        // A selectTabPos of -1 or lower is treated as no selection. Only values from 0 up select a
        // tab.
        val selectTabPosFlow = viewModel.state.map {
            it.selectTabPos
        }.distinctUntilChanged()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectTabPosFlow.collectLatest {
                    // For example, swiping to page 3 stores 3. If tab 3 is not already selected,
                    // it is selected here and restyled by the listener.
                    if (it > -1 && binding.tabLayout.selectedTabPosition != it) {
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(it))
                    }
                }
            }
        }
        // Only the latest requested screen is kept under backpressure. Repeats of the same screen
        // are dropped before the publisher is turned into a Flow.
        val walletTabScreenFlow = navigationManager.walletTabScreens
            .onBackpressureLatest()
            .distinctUntilChanged()
            .asFlow()
        val navigationOwner = viewLifecycleOwner
        navigationOwner.lifecycleScope.launch {
            navigationOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                walletTabScreenFlow.collectLatest {
                    // These indices mirror the seeded list order: Overview 0, Spot 1, Futures 2,
                    // Earn 3, StrategyFollow 4.
                    val tabIndex = when (it) {
                        WalletTabScreen.Futures -> 2
                        WalletTabScreen.Earn -> 3
                        WalletTabScreen.Spot -> 1
                        WalletTabScreen.Overview -> 0
                        WalletTabScreen.StrategyFollow -> 4
                    }
                    // A request for the tab that is already shown does nothing. Otherwise
                    // selecting the tab scrolls the pager through onTabSelected.
                    if (binding.tabLayout.selectedTabPosition != tabIndex) {
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex))
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("WalletContainerFragment onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("WalletContainerFragment onPause")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("WalletContainerFragment onResume")
    }

    /**
     * This reads the pager's current item directly, not selectTabPos from the view model state.
     */
    fun getCurrentPageIndex(): Int {
        return binding.viewPager.currentItem
    }

    companion object {
        /**
         * Index 0 is the Overview position in the seeded tab list.
         */
        const val DEFAULT_TAB_INDEX = 0

    }
}
