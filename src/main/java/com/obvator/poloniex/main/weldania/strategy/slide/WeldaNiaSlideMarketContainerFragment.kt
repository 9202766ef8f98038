/*
 * Shows market zones as tabs over a ViewPager2 whose pages are WeldaNiaSlideMarketFragment
 * instances, with a search box and a row of zone filter chips above them. setUpViews wires the
 * search input, the tab listener and a tab mediator, then asks the view model for zones.
 * observeData collects four slices of view-model state while the view is at least STARTED:
 * favourites, the zone list, the spot symbol and the selected zone. The zone-list collector builds
 * the adapter once and attaches the mediator made in setUpViews, so setUpViews must run first.
 * Chip clicks persist the chosen zone, switch the view model's zone and select the matching tab.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.SymbolZone
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaSlideAllmarketsBinding
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.nts.slide.SlideItemClickListener
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject

class WeldaNiaSlideMarketContainerFragment :
    BaseFragment<FragmentWeldaNiaSlideAllmarketsBinding, WeldaNiaSlideAllMarketsViewModel>
        (FragmentWeldaNiaSlideAllmarketsBinding::inflate) {

    /**
     * Attached only when the adapter is first set, and detached before replacement and in
     * onDestroy.
     */
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Stays null until the first zone list arrives; its zones list supplies the tab titles.
     */
    var pagerAdapter: PagerAdapter? = null
    /**
     * Position of the last selected tab; used to restore the selection after tabs are rebuilt and
     * to step past an empty favourites page.
     */
    var currentPage = 0
    var drawerListener: SlideItemClickListener? = null
    /**
     * Read from the "current_pair" argument, passed to every page and sent in analytics events.
     */
    var currentPair : String? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Text of the last selected tab, sent as "second_Tab" in click events.
     */
    var secondTab : String? = null
    /**
     * Name of the last checked chip zone, sent as "third_Tab" and stored under "p_grid_third_tab".
     */
    var thirdTab : String? = null

    val parentZones = ArrayList<SymbolZone>()
    val childZones = ArrayList<SymbolZone>()
    /**
     * Keyed by symbol; the favourite collector rewrites flags only when this map has entries.
     */
    val marketBeans = LinkedHashMap<String, MarketBean>()
    /**
     * Rebuilt from scratch on each favourite list, keyed by symbol in list order.
     */
    val favoriteBeans = LinkedHashMap<String, FavoriteBean>()

    override fun setUpViews() {
        currentPair = arguments?.getString("current_pair")
        binding.viewSearchInput.apply {
            // The container's selected state follows input focus.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                binding.viewSearchContainer.isSelected = hasFocus
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Every change, including clearing to empty, triggers a search; the clear button's
                // visibility is written only when it must change.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    viewModel.search(s.toString())
                    if (!s.isNullOrEmpty() && binding.viewSearchClearBtn.visibility != View.VISIBLE) {
                        binding.viewSearchClearBtn.visibility = View.VISIBLE
                    } else if (s.isNullOrEmpty() && binding.viewSearchClearBtn.visibility == View.VISIBLE) {
                        binding.viewSearchClearBtn.visibility = View.GONE
                    }
                }
            })
        }
        // Setting null text fires onTextChanged with empty text, which hides the button and
        // searches with "".
        binding.viewSearchClearBtn.setOnClickListener { binding.viewSearchInput.setText(null) }
        binding.tabs.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    currentPage = tab.position
                    secondTab = tab.text?.toString()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // Any mediator from an earlier view is detached before a new one is made for the current
        // tabs and pager.
        tabLayoutMediator?.detach()
        // A tab's title is the zoneName at its position in the adapter's zones, or empty when the
        // name is null.
        tabLayoutMediator = TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.text = pagerAdapter?.let { adapter -> adapter.zones[position].zoneName ?: "" }
        }
        // Results arrive through sourceZoneList, handled in observeData.
        viewModel.getZones()
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the status bar height is applied, as top padding.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun observeData() {
        // Each collector maps one nullable field and drops repeats, so it runs only when that
        // field changes.
        val favoriteFlow = viewModel.state.mapNotNull { it.favoriteList }.distinctUntilChanged()
        val favoriteOwner = viewLifecycleOwner
        favoriteOwner.lifecycleScope.launch {
            favoriteOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                favoriteFlow.collectLatest { list ->
                    // 如果自选列表为空，跳转到下一个页面
                    if (list.isEmpty() && currentPage < (pagerAdapter?.zones?.size ?: 0) - 1) {
                        binding.viewpager.currentItem = currentPage + 1
                    }
                    favoriteBeans.clear()
                    list.forEachIndexed { index, favoriteBean ->
                        favoriteBean.sort = index
                        favoriteBeans[favoriteBean.symbol] = favoriteBean
                    }
                    if (marketBeans.isNotEmpty()) {
                        // Every bean is first cleared so removed favourites lose the flag; matches
                        // regain it along with their favourite order.
                        marketBeans.forEach {
                            it.value.isFavorite = false
                            val bean = favoriteBeans[it.value.symbol]
                            if (bean != null) {
                                it.value.isFavorite = true
                                it.value.sortForFavorite = bean.sort
                            }
                        }
                        // A new list copy of the beans is handed to the view model.
                        viewModel.updateMarketBeanList(ArrayList<Any>(marketBeans.values))
                    }
                }
            }
        }
        val zoneListFlow = viewModel.state.mapNotNull { it.sourceZoneList }.distinctUntilChanged()
        val zoneListOwner = viewLifecycleOwner
        zoneListOwner.lifecycleScope.launch {
            zoneListOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                zoneListFlow.collectLatest { zoneList ->
                    val orderedZoneList = zoneList.sortedByDescending() { it.sort.toInt() }
                    // Saved before the rebuild because adding the first tab to an empty TabLayout
                    // selects it and the listener would reset currentPage to 0.
                    val previousPage = currentPage
                    binding.tabs.removeAllTabs()
                    orderedZoneList.forEach { zone ->
                        binding.tabs.addTab(binding.tabs.newTab().apply { text = zone.zoneName })
                    }
                    // The position selected before the rebuild of the tabs is selected
                    // again.
                    val currentTab = binding.tabs.getTabAt(previousPage)
                    binding.tabs.selectTab(currentTab)
                    // The adapter is built once per view; later zone lists only replace zones and refresh.
                    if (pagerAdapter == null || binding.viewpager.adapter == null) {
                        // Pages are owned by the child fragment manager and tied to the fragment's
                        // lifecycle.
                        pagerAdapter = PagerAdapter(childFragmentManager, lifecycle, currentPair?: "").apply {
                            zones = orderedZoneList
                        }
                        binding.viewpager.adapter = pagerAdapter
                        // TabLayoutMediator requires the pager to have an adapter before attach;
                        // attaching repopulates the tabs from the adapter.
                        tabLayoutMediator?.attach()
                        // Clearing the search also issues an empty search through the text
                        // watcher.
                        binding.viewSearchInput.setText("")
                        // Swiping is off, so pages change only through tabs, chips or code.
                        binding.viewpager.isUserInputEnabled = false
                    } else {
                        pagerAdapter?.let { adapter ->
                            adapter.zones = orderedZoneList
                            // A full data-set change makes the attached mediator rebuild the tabs
                            // from the new zones.
                            adapter.notifyDataSetChanged()
                        }
                        binding.viewpager.isUserInputEnabled = false
                    }
                }
            }
        }
        val symbolSpotFlow = viewModel.state.mapNotNull { it.symbolSpot }.distinctUntilChanged()
        val symbolSpotOwner = viewLifecycleOwner
        symbolSpotOwner.lifecycleScope.launch {
            symbolSpotOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new spot symbol clears any search text; the emptiness check avoids an extra
                // empty search.
                symbolSpotFlow.collectLatest { _ ->
                    if (!binding.viewSearchInput.text.isNullOrEmpty()) {
                        binding.viewSearchInput.setText("")
                    }
                }
            }
        }
        val selectedZoneFlow = viewModel.state.mapNotNull { it.selectedZone }.distinctUntilChanged()
        val selectedZoneOwner = viewLifecycleOwner
        selectedZoneOwner.lifecycleScope.launch {
            selectedZoneOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedZoneFlow.collectLatest { zone ->
                    val exists = (0 until binding.marketFilters.childCount).any {
                        binding.marketFilters.getChildAt(it).tag == zone
                    }
                    if (!exists) {
                        addZoneChip(requireContext(), zone, false)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The mediator is detached here, when the fragment is destroyed.
        tabLayoutMediator?.detach()
        // Ends the view model's all-tickers subscription when the fragment itself is destroyed,
        // not just its view.
        viewModel.wsRepository.unsubscribeAll()
    }

    /**
     * Inflates a chip tagged with its zone; when isCheck is true it is checked at once, and its
     * name is recorded, tracked and persisted just as a click would do.
     */
    fun addZoneChip(context: Context, zone: SymbolZone, isCheck: Boolean) {
        val chipFilter =
            LayoutInflater.from(context).inflate(R.layout.chip_filter_view, null) as Chip
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Half a grid unit of margin on each side spaces neighbouring chips.
        val space = context.resources.getDimensionPixelSize(R.dimen.design_half_grid_unit)
        lp.setMargins(space, 0, space, 0)
        chipFilter.layoutParams = lp
        chipFilter.text = zone.zoneName
        chipFilter.tag = zone
        if (isCheck) {
            chipFilter.isChecked = true
            thirdTab = zone.zoneName
            DataAnalysis.trackEvent("appClick_Kline", mapOf("asset_type" to "Spot_Grib",
                "pair" to currentPair,
                "module_name" to "selectCoinList", "button_name" to "selectClass",
                "second_Tab" to secondTab,
                "third_Tab" to thirdTab))
            sharedPreferences.edit().putString("p_grid_third_tab", thirdTab).apply()
        }
        chipFilter.setOnClickListener {
            //切换二级分类
            if (getSelectedZone() != zone) {
                thirdTab = zone.zoneName
                DataAnalysis.trackEvent("appClick_Kline", mapOf("asset_type" to "Spot_Grib",
                    "pair" to currentPair,
                    "module_name" to "selectCoinList", "button_name" to "selectClass",
                    "second_Tab" to secondTab, "third_Tab" to thirdTab))
                sharedPreferences.edit().putString("p_grid_third_tab", thirdTab).apply()
                viewModel.switchZone(zone)
                chipFilter.isChecked = true
                // The tab whose zone equals the chip's zone is selected; if no zone matches, the
                // tab stays as it is.
                pagerAdapter?.zones?.withIndex()?.find {
                    it.value == zone
                }?.also {
                    binding.tabs.selectTab(binding.tabs.getTabAt(it.index))
                }
            }
        }
        binding.marketFilters.addView(chipFilter)
    }

    /**
     * Returns the zone tag of the last checked chip, or a placeholder zone with id "-100" when
     * none is checked; every child is cast to Chip.
     */
    fun getSelectedZone(): SymbolZone {
        var selectedZone = SymbolZone("-100", "", "", "", "")
        for (i in 0 until binding.marketFilters.childCount) {
            val view = binding.marketFilters.getChildAt(i) as Chip
            if (view.isChecked) {
                selectedZone = view.tag as SymbolZone
            }
        }
        return selectedZone
    }

    inner class PagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        currentPair: String
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        private val currentPairName = currentPair
        var zones: List<SymbolZone> = emptyList()

        override fun createFragment(position: Int): Fragment {
            // Only the first page is created with the true flag.
            return if (position == 0) {
                WeldaNiaSlideMarketFragment.create(zones[position], true, currentPairName)
            } else {
                WeldaNiaSlideMarketFragment.create(zones[position], false, currentPairName)
            }
        }

        /**
         * The count follows zones, so replacing zones and notifying resizes the pager.
         */
        override fun getItemCount() = zones.size

    }

    companion object {
        /**
         * The pair is stored in arguments and read back in setUpViews.
         */
        fun create(currentPair: String) = WeldaNiaSlideMarketContainerFragment().apply {
            arguments = Bundle().apply {
                putString("current_pair", currentPair)
            }
        }
    }
}
