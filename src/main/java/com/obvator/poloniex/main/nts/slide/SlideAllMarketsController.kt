/*
 * Shows a panel of markets in which each top-level zone is both a tab and a pager page, and the
 * selected tab's sub-zones appear as filter chips under a search box. Zones come from the trade
 * repository's system-state stream into the view model, which emits refreshEvent. The controller
 * then splits the zones, builds the tabs and pages, and pushes each selected tab's sub-zones
 * through toastEvent to rebuild the chips. Search text and filter changes go to the current page's
 * SlideMarketController, found by the tag "slide_all_markets_item_" plus the page index. A picked
 * market goes to itemClickListener, and the chosen tab names go to sharedPreferences and
 * DataAnalysis.
 */
package com.obvator.poloniex.main.nts.slide

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.bluelinelabs.conductor.Controller
import com.velrivex.poloniex.domain.model.SymbolZone
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SlideAllmarketsControllerNtsBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.slide.dapter.SlideMarketsPagerAdapter
import com.obvator.poloniex.main.nts.slide.model.SlideAllMarketsViewModel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import timber.log.Timber

class SlideAllMarketsController() :
    BaseMvvmController<SlideAllmarketsControllerNtsBinding, SlideAllMarketsViewModel>() {
    init {
        // RETAIN_DETACH keeps the inflated view while the controller is detached, so tabs, chips
        // and search state survive a detach without a new inflateView call.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The pager adapter reads this only once, in initObservers; later changes reach only the
     * analytics "pair" field and currencyPair.
     */
    var extraSymbol: String? = null
    val currencyPair: String? get() = extraSymbol

    lateinit var ntsMarketsPagerAdapter: SlideMarketsPagerAdapter
    /**
     * Used to index ntsMarketsPagerAdapter.symbolZones, so it must stay below the number of top
     * zones; the tabs are built from that same list, which keeps the counts equal.
     */
    private var selectedTabPosition = 0
    /**
     * Holds the sub-zone list from the latest toastEvent emission and is replaced wholesale each
     * time, even when no tabs exist.
     */
    val zoneList: MutableList<Any?> = ArrayList()
    /**
     * Filled on each refresh with every zone whose parentId is not "0"; tab selection filters it
     * by the chosen tab's id.
     */
    private val sourceZones = ArrayList<SymbolZone>()
    /**
     * Entries are added only when the key is absent and this map is never cleared here, so it
     * keeps keys across chip rebuilds.
     */
    private val zoneIndex = LinkedHashMap<Any?, Any>()
    /**
     * Holds only the first zone of the latest toastEvent list, keyed by itself, and is cleared on
     * every rebuild; an empty list stores a null key.
     */
    private val itemCache = LinkedHashMap<Any?, Any?>()
    var itemClickListener: SlideItemClickListener? = null
    var secondTab : String? = null
    var thirdTab : String? = null

    /**
     * The view model is created lazily through the injected factory, so viewModelFactory must be
     * injected before viewModel is first read.
     */
    private val viewModelLazy = viewModels<SlideAllMarketsViewModel> { viewModelFactory }
    override val viewModel: SlideAllMarketsViewModel
        get() = viewModelLazy.value

    override val title: String
        get() = "Slide All Markets Controller"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = SlideAllmarketsControllerNtsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initObservers() {
        // ntsMarketsPagerAdapter is lateinit and set only here, so this must run before any
        // callback in initViews uses it; a null extraSymbol becomes an empty string.
        ntsMarketsPagerAdapter = SlideMarketsPagerAdapter(this, extraSymbol ?: "")
        // The subscription joins viewModel.disposables so it ends with them; stream errors are
        // only logged, and zones arrive through onSymbolZoneSuccess.
        viewModel.disposables.add(viewModel.tradeRepository.observeSystemState(true).subscribe(viewModel::onSymbolZoneSuccess, { throwable -> Timber.e(throwable) }))
    }

    override fun initViews() {
        // Each emission rebuilds everything, for example zones with parentIds "0", "0" and "7"
        // give two tabs and pages plus one sub-zone, and the pager returns to DEFAULT_INDEX.
        viewModel.refreshEvent.observe(this) { zones ->
            // The tabs and the pages are the top zones, in the same order; the markets load for them.
            ntsMarketsPagerAdapter.symbolZones = zones.filter { zone -> zone.parentId == "0" }
            // The sub-zones come first: adding the first tab selects it, and its chips are taken
            // from sourceZones.
            sourceZones.clear()
            sourceZones.addAll(zones.filter { zone -> zone.parentId != "0" })
            addMarketTabs(ntsMarketsPagerAdapter.symbolZones)
            // Keeps up to three pages on each side of the current one alive, so their routers and
            // tagged page controllers can still be found.
            binding.viewpager.offscreenPageLimit = 3
            binding.viewpager.adapter = ntsMarketsPagerAdapter
            binding.viewpager.currentItem = DEFAULT_INDEX
            viewModel.refresh()
        }

        // Gaining or losing focus only restyles the box through clearSearchText; the text is left
        // as it is.
        binding.viewSearchInput.setOnFocusChangeListener { _, hasFocus -> clearSearchText(hasFocus) }
        binding.viewSearchInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                count: Int) {
            }

            // Empty text restores the normal look and reapplies the page's filter, while any other
            // text switches to the search look and sends the text to the page. On page 2 the tag
            // is "slide_all_markets_item_2". If that page or controller is missing, only the
            // styling changes.
            override fun afterTextChanged(s: Editable?) {
                val font = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
                val fontRegular = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                val page = ntsMarketsPagerAdapter.getRouter(binding.viewpager.currentItem)
                val item : Controller? = page?.getControllerWithTag("slide_all_markets_item_" + binding.viewpager.currentItem)
                if (s.toString().isEmpty()) {
                    binding.viewSearchInput.typeface = fontRegular
                    val backgroundColor = com.jallelor.sdk.SdkHelpers.getThemeColor(R.attr.design_inputNormalBackground, binding.root, "getContext(...)")
                    val backgroundDrawable = DrawableUtils.createRoundedDrawable(
                        binding.root.context.resources.getDimension(
                            R.dimen.design_half_grid_unit,
                        ), backgroundColor,
                    )
                    binding.viewSearchContainer.background = backgroundDrawable
                    binding.viewSearchClearBtn.visibility = View.GONE
                    binding.llTopContainer.visibility = View.VISIBLE
                    item?.let {
                        // The tagged controller must be a SlideMarketController, otherwise this
                        // cast throws.
                        val realItem = it as SlideMarketController
                        realItem.isSearching = false
                        // Page 0 gets dealFavorite; other pages are filtered again by the checked
                        // chip from getSelectedZone.
                        if (binding.viewpager.currentItem == 0) {
                            realItem.dealFavorite()
                        } else {
                            realItem.filterByZone(getSelectedZone())
                        }
                    }
                } else {
                    binding.viewSearchInput.typeface = font
                    val backgroundColor = com.jallelor.sdk.SdkHelpers.getThemeColor(R.attr.design_inputDisabledBackground, binding.root, "getContext(...)")
                    val backgroundDrawable = DrawableUtils.createRoundedDrawable(
                        binding.root.context.resources.getDimension(
                            R.dimen.design_half_grid_unit,
                        ), backgroundColor,
                    )
                    binding.viewSearchContainer.background = backgroundDrawable
                    binding.viewSearchClearBtn.visibility = View.VISIBLE
                    binding.llTopContainer.visibility = View.GONE
                    item?.let {
                        val realItem = it as SlideMarketController
                        realItem.search(s.toString())
                    }
                }
            }

        })
        // 搜索清除按钮
        binding.viewSearchClearBtn.setOnClickListener{
            // Setting empty text runs afterTextChanged, which resets the page filter and applies
            // the normal style; clearSearchText(true) then overrides that with the focused style
            // and shows the clear button again.
            binding.viewSearchInput.setText("")
            clearSearchText(true)
        }

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val pair = extraSymbol
                // The tab position drives the pager directly, so tabs and pages must keep the same
                // order.
                selectedTabPosition = tab.position
                binding.viewpager.currentItem = selectedTabPosition
                val symbolZone = ntsMarketsPagerAdapter.symbolZones[selectedTabPosition]
                // 按父级分区筛选子分区并按 sort 降序
                viewModel.toastEvent.value = sourceZones
                    .filter { zone -> symbolZone.id == zone.parentId }
                    .sortedByDescending { zone -> zone.sort.toInt() }
                // Assigning toastEvent.value dispatches at once to its active observer, so the
                // chips are rebuilt before getSelectedZone reads them here. Sub-zone sort values
                // must parse as Int: sorts "1", "3", "2" give the order 3, 2, 1, and a non-numeric
                // value throws.
                val item :Controller? = ntsMarketsPagerAdapter.getRouter(binding.viewpager.currentItem)?.getControllerWithTag("slide_all_markets_item_" + binding.viewpager.currentItem)
                item?.let {
                    val realItem = it as SlideMarketController
                    realItem.filterByZone(getSelectedZone())
                }
                // The custom title view is created lazily the first time a tab is selected or
                // unselected.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                val titleView = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                titleView.text = tab.text
                // Position 0 is recorded as "favorite" rather than by its tab text.
                secondTab = if (selectedTabPosition == 0){"favorite"} else tab.text.toString()

                sharedPreferences.edit().putString("p_spot_second_tab", secondTab).apply()
                titleView.setTextColor(binding.tabs.tabTextColors)
                com.jallelor.sdk.SdkHelpers.setFontRes(binding.root, R.font.design_sourcesans3_semibold, titleView)
                DataAnalysis.trackEvent(
                    "appClick_Kline",
                    mapOf(
                        "asset_type" to "Spot",
                        "pair" to pair,
                        "module_name" to "selectCoinList",
                        "button_name" to "selectClass",
                        "second_Tab" to secondTab,
                        "third_Tab" to "",
                    ),
                )
                Timber.d("hcc 埋点 K线选择二级tab pair=$pair,second_Tab = $secondTab,third_Tab =")
            }

            // TabLayout reports the old tab as unselected before the new one is selected, so
            // currentItem still points at the page being left, and that page's hasZoneSelected is
            // reset.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val item : Controller? = ntsMarketsPagerAdapter.getRouter(binding.viewpager.currentItem)?.getControllerWithTag("slide_all_markets_item_" + binding.viewpager.currentItem)
                item?.let {
                    val realItem = it as SlideMarketController
                    realItem.hasZoneSelected = false
                }
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                val titleView = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                titleView.text = tab.text
                titleView.setTextColor(binding.tabs.tabTextColors)
                com.jallelor.sdk.SdkHelpers.setFontRes(binding.root, R.font.design_sourcesans3_regular, titleView)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Any dismiss event removes this controller from its router.
        viewModel.dismissEvent.observe(this) {
            router.popController(this)
        }

        // Appends an unchecked chip for the emitted zone; itemCache is not changed here.
        viewModel.zoneSelectedEvent.observe(this) { item ->
            addZoneChip(activity!!, item, false)
            if (!zoneIndex.containsKey(itemCache[itemCache.size - 1])) {
                zoneIndex[itemCache[itemCache.size - 1]] = itemCache.size - 1
            }
        }

        viewModel.navigationEvent.observe(this) { event ->
            when (event) {
                is MarketsWithSymbolNavigationEvent.ItemSelected -> onItemSelected(event)
            }
        }
        // The chips are rebuilt only when tabs exist. On tab 0 only the first zone gets a chip,
        // and it is checked, which records thirdTab. On other tabs every zone gets an unchecked
        // chip, so getSelectedZone returns the placeholder until a chip is checked.
        viewModel.toastEvent.observe(this) { zones ->
            if (binding.tabs.tabCount > 0) {
                binding.marketFilters.removeAllViews()
                itemCache.clear()
                val currentTab = binding.tabs.selectedTabPosition
                if (currentTab == 0) {
                    // getOrNull keeps an empty list from throwing; such a list adds no chip.
                    val parent = zones.getOrNull(0)
                    itemCache.put(parent, parent)
                    parent?.let { addZoneChip(activity!!, it,true) }
                } else {
                    val parent = zones.getOrNull(0)
                    itemCache.put(parent, parent)
                    zones.forEach { item ->
                        addZoneChip(activity!!, item,)
                        if (!zoneIndex.containsKey(itemCache[itemCache.size - 1])) {
                            zoneIndex[itemCache[itemCache.size - 1]] = itemCache.size - 1
                        }
                    }
                }
            }
            zoneList.clear()
            zoneList.addAll(zones)
        }
    }

    /**
     * Only restyles the search box and never changes its text. Focus gives the semibold font and
     * focused background, shows the clear button and hides llTopContainer; losing focus reverses
     * each of these.
     */
    fun clearSearchText(hasFocus: Boolean){
        val form = if (hasFocus) {
            ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
        } else {
            ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
        }
        binding.viewSearchInput.typeface = form
        if (hasFocus) {
            val themeColor = com.jallelor.sdk.SdkHelpers.getThemeColor(R.attr.design_inputFocusedBackground, binding.root, "getContext(...)")
            binding.viewSearchContainer.apply {
                background = DrawableUtils.createRoundedDrawable(
                    binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
                    themeColor,
                )
            }
            binding.viewSearchClearBtn.visibility = View.VISIBLE
            binding.llTopContainer.visibility = View.GONE
        } else {
            val themeColor = com.jallelor.sdk.SdkHelpers.getThemeColor(R.attr.design_inputNormalBackground, binding.root, "getContext(...)")
            binding.viewSearchContainer.apply {
                background = DrawableUtils.createRoundedDrawable(
                    binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
                    themeColor,
                )
            }
            binding.viewSearchClearBtn.visibility = View.GONE
            binding.llTopContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    private fun onItemSelected(
        event: MarketsWithSymbolNavigationEvent.ItemSelected,
    ) {
        // 通知交易界面所选币对
        itemClickListener?.onSlideItemSelected(event.symbol.symbol, event.symbol.tradingType)
    }

    /**
     * All tabs are removed first, so repeated refreshes never stack duplicates; secondTab finally
     * becomes "favorite", the value that position 0 records.
     */
    private fun addMarketTabs(zones: List<SymbolZone>) {
        binding.tabs.removeAllTabs()
        zones.forEach { zone ->
            val tab = binding.tabs.newTab()
            tab.text = zone.zoneName
            binding.tabs.addTab(tab)
        }

        secondTab =  "favorite"
    }

    /**
     * The zone is stored as the chip's tag, so getSelectedZone can recover it. A checked chip also
     * sets thirdTab, sends analytics and saves it in preferences. Clicks go to
     * viewModel.onZoneChipClicked.
     */
    private fun addZoneChip(context: Context, zone: SymbolZone,isChecked : Boolean = false) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout params and half-grid side margins are set by
        // hand below.
        val chip = inflater.inflate(R.layout.chip_filter_view, null) as Chip
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        val spacing = context.resources.getDimensionPixelSize(R.dimen.design_half_grid_unit)
        params.setMargins(spacing, 0, spacing, 0)
        chip.layoutParams = params
        chip.text = zone.zoneName
        chip.tag = zone
        if(isChecked){
            chip.isChecked = true
            thirdTab = zone.zoneName
            DataAnalysis.trackEvent(
                "appClick_Kline",
                mapOf(
                    "asset_type" to "Spot",
                    "pair" to extraSymbol,
                    "module_name" to "selectCoinList",
                    "button_name" to "selectClass",
                    "second_Tab" to secondTab,
                    "third_Tab" to thirdTab,
                ),
            )
            sharedPreferences.edit().putString("p_spot_third_tab", thirdTab).apply()
            Timber.d("hcc 埋点 K线选择交易对 second_Tab=${secondTab}third_Tab = ${thirdTab} ")
        }
        chip.setOnClickListener { viewModel.onZoneChipClicked(it, zone) }
        binding.marketFilters.addView(chip)
    }

    /**
     * Scans every child of marketFilters, each of which must be a Chip, and the last checked one
     * wins. With none checked, it returns a zone with id "-100" and empty other fields.
     */
    fun getSelectedZone(): SymbolZone {
        var symbolZone = SymbolZone("-100", "", "", "", "")
        for (i in 0 until binding.marketFilters.childCount) {
            val currentChip = binding.marketFilters.getChildAt(i) as Chip
            if (currentChip.isChecked) {
                symbolZone = currentChip.tag as SymbolZone
            }
        }
        return symbolZone
    }


    override fun onDestroy(){
        super.onDestroy()
        // The view model is cleared after the base class has finished its own destroy work.
        viewModel.clear()
    }

    override fun onResultDelivered(top: Int, bottom: Int) {
        // Only the top inset is applied; the bottom value is ignored and the other sides are zero.
        binding.root.setPadding(0,top,0,0)
    }


}
