/*
 * Hosts the favorites section of the markets screen as a lazily inflated controller. It builds a
 * tabbed pager of favorite market lists each time its view model publishes market types. After
 * inflation, the binding is set first. Then the market-type observer replaces the pager adapter
 * and links the tabs to it. Selecting a tab switches its title to a semibold font and, for spot or
 * futures favorite pages whose adapters are ready, sends an analytics event with the favorites
 * count. Unselecting a tab restores the regular font.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.bluelinelabs.conductor.Controller
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FavariteControllerNtsBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketController
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.markets.newtradesys.dapter.FavoritePagerAdapter
import com.obvator.poloniex.main.markets.newtradesys.model.NTSAllFavoriteViewModel
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import timber.log.Timber

class NTSAllFavoriteController :
    LazyMvvmController<FavariteControllerNtsBinding, NTSAllFavoriteViewModel>() {
    init {
        // RETAIN_DETACH keeps the inflated view while the controller is detached, so the pager and
        // tab listener are not rebuilt.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * This must be injected before viewModel is first read, because the lazy factory lambda reads
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModelLazy = viewModels<NTSAllFavoriteViewModel> { viewModelFactory }
    /**
     * This is only assigned inside the marketTypes observer, yet the tab listener reads it. A tab
     * selection before the first emission would throw an UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: FavoritePagerAdapter

    override val viewModel: NTSAllFavoriteViewModel
        get() = viewModelLazy.value

    override val lazyLayoutResId: Int
        get() = R.layout.favarite_controller_nts

    override val title: String
        get() {
            return "All Favorite Controller"
        }

    override fun onLazyViewInflated(view: View) {
        super.onLazyViewInflated(view)
        // The binding is assigned before the observer and the listener are registered, because
        // both read it.
        binding = FavariteControllerNtsBinding.bind(view)
        // Each emission creates a new adapter, and setupWithViewPager then rebuilds the tabs from
        // that adapter's page titles.
        viewModelLazy.value.marketTypes.observe(this) { markets ->
            pagerAdapter =
                FavoritePagerAdapter(this@NTSAllFavoriteController, binding.root.context).apply { types = markets }
            binding.viewpager.adapter = pagerAdapter
            binding.tabs.setupWithViewPager(binding.viewpager)
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The custom title view is created on the first select or unselect, so the tab
                // text is copied into it each time.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                val titleTv = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                titleTv.text = tab.text
                titleTv.setTextColor(binding.tabs.tabTextColors)
                titleTv.typeface =
                    ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
                // The page controller is looked up by a tag built from the current pager index,
                // e.g. favorite_item_0 for the first page. Only the two favorite controller types
                // produce an event, and only once their adapters are initialized.
                when (val controller = pagerAdapter.getRouter(binding.viewpager.currentItem)
                    ?.getControllerWithTag("favorite_item_${binding.viewpager.currentItem}")) {
                    is NTSFavoriteController -> {
                        if (controller.isAdapterInitialized()) {
                            Timber.d("appViewMarkets type = Favorites")
                            DataAnalysis.trackEvent(
                                "appView_Markets",
                                MarketAnalysisHelp.buildFavoritesParams(
                                    controller.marketsAdapter.beans.size,
                                    "Spot"
                                )
                            )
                        }
                    }
                    is FutureFavoriteMarketController -> {
                        if (controller.isAdapterInitialized()) {
                            Timber.d("埋点 appViewMarkets type = Favorites")
                            DataAnalysis.trackEvent(
                                "appView_Markets",
                                MarketAnalysisHelp.buildFavoritesParams(
                                    controller.adapter.items.size,
                                    "Futures"
                                )
                            )
                        }
                    }
                }
            }

            // Reselecting a tab changes neither the styling nor the analytics.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 未选中样式
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                val titleTv = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                titleTv.text = tab.text
                titleTv.setTextColor(binding.tabs.tabTextColors)
                titleTv.typeface =
                    ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
            }
        })
    }

    override fun onLazyLoad() {
        Timber.d("onShow")
    }

    override fun onLazyHide() {
        Timber.d("onHide")
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override val screen: BottomNavigationScreen
        get() = BottomNavigationScreen.Markets


}
