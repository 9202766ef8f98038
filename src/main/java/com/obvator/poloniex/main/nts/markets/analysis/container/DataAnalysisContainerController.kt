/*
 * Hosts a two-tab pager for one market symbol, with a spot-data page and a hot-data page, each in
 * its own Conductor router. The symbol passed to the constructor is copied into the view model in
 * initObservers, and the pager adapter reads it from there when it builds each page's controller.
 * Selecting a tab styles its custom title view and sends an analytics event. Selecting the second
 * tab also clears its red dot in the view, in shared preferences and in the manager. Streams from
 * the data analysis manager drive tab events and the red dot, and the chart processor stream
 * toggles the hot-data guide, whose dismissal is remembered in preferences.
 */
package com.obvator.poloniex.main.nts.markets.analysis.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.PagerAdapter
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DataAnalysisContainerControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.markets.analysis.DataAnalysisController
import com.obvator.poloniex.main.nts.markets.analysis.HotDataController
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerController.PageItem
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DataAnalysisContainerController : BaseMvvmController<DataAnalysisContainerControllerBinding, DataAnalysisContainerVM> {

    constructor() : super()

    /**
     * Stores the symbol under "symbol" in args; initObservers reads it back and falls back to an
     * empty string when the no-argument constructor was used.
     */
    constructor(currencyName: String) : super(Bundle().apply { putString("symbol", currencyName) })

    override val title = "DataAnalysisContainerController"

    @Inject
    lateinit var dataAnalysisManager: DataAnalysisManager

    @Inject
    lateinit var marketDetailManager: MarketDetailManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onViewCreated; being lateinit, reading it before then throws.
     */
    lateinit var pagerAdapter: DataAnalysisPagerAdapter

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    override val viewModel: DataAnalysisContainerVM by viewModels { viewModelFactory }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
        DataAnalysisContainerControllerBinding.inflate(inflater, container, false).apply {
            // Keeps the binding so listeners and collectors registered later can reach the views.
            binding = this
        }.root

    override fun onViewCreated(view: View) {
        // Dismisses the hot data guide
        binding.tvConfirm.setOnClickListener {
            binding.llGuide.isVisible = false
            // Once false, updateGuideVisibility keeps the guide hidden on later chart events,
            // because that key reads as true only while it is absent.
            sharedPreferences.edit().putBoolean("show_hot_data_tip", false).apply()
        }

        pagerAdapter = DataAnalysisPagerAdapter().apply {
            // Type 0 builds the spot data page and type 1 the hot data page; the adapter counts
            // only items whose showPage is true, so the tab count follows that flag.
            pageItems = arrayListOf(
                    PageItem(0),
                    PageItem(1)
            )
            notifyDataSetChanged()
        }
        binding.viewPager.adapter = pagerAdapter
        // Tabs are created from the adapter's count and getPageTitle, so tab positions match the
        // visible page items.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab's custom title view is inflated on first need, here, in onTabUnselected or
                // in the red dot collector, so each path checks for null before inflating.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.token_custom_title)
                }
                tab.customView!!.findViewById<TextView>(R.id.tv_title).apply {
                    setTextColor(binding.tabLayout.tabTextColors)
                    typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                    text = tab.text
                }
                // Position 1 is the hot data tab; opening it hides the dot and writes false to the
                // preferences and to the manager's redDotState.
                if (tab.position == 1) {
                    tab.customView!!.findViewById<View>(R.id.red_dot).isVisible = false
                    sharedPreferences.edit().putBoolean("show_data_analysis_red_dot", false).apply()
                    sharedPreferences.edit().putBoolean("first_hot_data_show", false).apply()
                    viewModel.analysisManager.redDotState.value = false
                    sharedPreferences.edit().putBoolean("show_data_analysis_red_dot", false).apply()
                }
                // Example: with two tabs, selecting position 1 reports "socialData"; position 0,
                // or any tab when the count is not 2, reports "spotData".
                val second = if (binding.tabLayout.tabCount == 2 && tab.position != 0) {
                    "socialData"
                } else {
                    "spotData"
                }
                DataAnalysis.trackEvent("appView_Kline", mapOf(
                    "type" to "Data_Analysis",
                    "second_Tab" to second
                ))
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab?.customView == null && tab != null) {
                    tab.setCustomView(R.layout.token_custom_title)
                }
                tab?.customView!!.findViewById<TextView>(R.id.tv_title).apply {
                    text = tab.text
                    setTextColor(binding.tabLayout.tabTextColors)
                    typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                }
            }
        })
    }

    override fun initObservers() {
        // Becomes an empty string when the arg is missing; the hot data page gets the part before
        // the first "_", so "BTC_USDT" gives "BTC".
        viewModel.primaryMarketKey = args.getString("symbol") ?: ""
        disposables.add(
            dataAnalysisManager.eventPublisher
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { DataAnalysisTabHandler(this)(it as Pair<Int, Boolean>) }
        )
        lifecycleScope.launch {
            // Collection runs only while the controller is started and begins again on each start;
            // collectLatest drops an unfinished update when a newer value arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dataAnalysisManager.redDotFlow.collectLatest {
                    // Inflates the custom view if missing, so the dot can show before the tab has
                    // ever been selected.
                    if (binding.tabLayout.getTabAt(1)?.customView == null) {
                        binding.tabLayout.getTabAt(1)?.setCustomView(R.layout.token_custom_title)
                    }
                    val redDot = binding.tabLayout.getTabAt(1)?.customView?.findViewById<View>(R.id.red_dot)
                    binding.tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.tv_title)?.apply {
                        text = binding.tabLayout.getTabAt(1)?.text
                        setTextColor(binding.tabLayout.tabTextColors)
                    }
                    redDot?.isVisible = it
                    viewModel.analysisManager.redDotState.value = it
                }
            }
        }
        disposables.add(
            marketDetailManager.chartProcessor
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateGuideVisibility(it == true) }
        )
    }

    override fun initViews() {
    }

    fun updateGuideVisibility(isShowHotData: Boolean) {
        // The guide shows only while hot data is on screen and confirm has never been tapped,
        // since the preference defaults to true.
        binding.llGuide.isVisible = isShowHotData && sharedPreferences.getBoolean("show_hot_data_tip", true)
    }

    /**
     * Inner, so configureRouter can read the view model's market key.
     */
    inner class DataAnalysisPagerAdapter : RouterPagerAdapter(this@DataAnalysisContainerController) {

        var pageItems = ArrayList<PageItem>()

        override fun configureRouter(router: Router, position: Int) {
            // Positions index the filtered list rather than pageItems, so hiding an item shifts
            // the later pages down.
            val type = getVisiblePageItems()[position].type
            val controller = when (type) {
                0 -> DataAnalysisController(viewModel.primaryMarketKey)
                1 -> HotDataController(viewModel.primaryMarketKey.split("_")[0])
                else -> DataAnalysisController(viewModel.primaryMarketKey)
            }
            // The type becomes the root transaction's tag, which getItemPosition later uses to map
            // a router back to its page.
            router.setRoot(RouterTransaction.with(controller).tag(type.toString()))
        }

        fun getVisiblePageItems() = pageItems.filter { it.showPage }
        override fun getCount() = getVisiblePageItems().size
        /**
         * Ids come from the type, so a page keeps the same id when other pages are hidden.
         */
        override fun getItemId(position: Int): Long = getVisiblePageItems()[position].type.toLong()

        override fun getItemPosition(item: Any): Int {
            if (item is Router) {
                if (item.backstackSize > 0) {
                    val tag = item.backstack[0].tag()
                    // Example: a router whose root tag is "1" maps to the index of type 1 among
                    // visible items; if that type is hidden, POSITION_NONE makes the pager remove
                    // the page.
                    return getVisiblePageItems().indexOfFirst { it.type.toString() == tag }.takeIf { it >= 0 } ?: PagerAdapter.POSITION_NONE
                }
                return PagerAdapter.POSITION_NONE
            }
            return super.getItemPosition(item)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Unknown types get no title, so their tab shows no text.
            return when (getVisiblePageItems()[position].type) {
                0 -> context.getString(R.string.data_analysis_spot_data)
                1 -> context.getString(R.string.data_analysis_hot_data)
                else -> null
            }
        }
    }
}
