/*
 * Hosts a two-page grid strategy screen: a tab layout bound to a ViewPager2 whose first page is
 * the spot grid WeldaNiaFragment and whose second is a web page for the futures grid, plus a side
 * drawer holding a market list. setUpViews reads the arguments written by create, builds the
 * WeldaNiaFragment that the pager reuses, then wires the tabs and the drawer. A market picked in
 * the drawer is pushed into that same fragment's view model and saved to preferences. Opening the
 * drawer subscribes market tickers, and closing it unsubscribes them.
 */
package com.obvator.poloniex.main.weldania

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentGridStrategyContainerBinding
import com.obvator.poloniex.extensions.setWeldaNiaCurrentSymbol
import com.obvator.poloniex.main.nts.slide.SlideItemClickListener
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.slide.WeldaNiaSlideMarketContainerFragment
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel
import com.obvator.poloniex.main.webview.WebViewFragment
import com.belbetor.common.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GridStrategyContainerFragment : BaseFragment<FragmentGridStrategyContainerBinding, GridStrategyContainerViewModel>(
    FragmentGridStrategyContainerBinding::inflate
) {
    /**
     * Read from arguments in setUpViews; used for the first page and for the drawer's market list.
     */
    private var symbol: String? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    private var slideMarketFragment: WeldaNiaSlideMarketContainerFragment? = null

    /**
     * Built in setUpViews before the adapter exists, so pager position 0 and the drawer callback
     * both reach this one instance.
     */
    private var weldaNiaFragment: WeldaNiaFragment? = null

    /**
     * Starts true, but setUpViews overwrites it from arguments; it picks how far the back button
     * pops.
     */
    var navigationToSpot: Boolean = true

    companion object {
        /**
         * Index of the tab layout child that is clicked once the pager has been laid out.
         */
        private val defaultTab = 0
        /**
         * The values go into the arguments bundle so they survive fragment recreation; the keys
         * must match the ones read in setUpViews.
         */
        fun create(navigationToSpot: Boolean = true, symbol: String? = null) =
            GridStrategyContainerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("navigationToSpot", navigationToSpot)
                    putString("symbol", symbol)
                }
            }
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_navigationGradientStart)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // If statusBarHeight is 72 and dpToPxInt(90) gives 270, the container is 342 tall, and its
        // 72 of top padding keeps the content below the status bar.
        binding.clTopContainer.layoutParams.height =
            statusBarHeight + binding.root.context.dpToPxInt(90).toInt()
        binding.clTopContainer.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun observeData() {
        // With navigationToSpot, the back stack is popped down to spotFragment and spotFragment is
        // kept; otherwise only this destination is popped.
        binding.ivBack.setOnClickListener {
            if (navigationToSpot) {
                findNavController().popBackStack(R.id.spotFragment, false)
            } else {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Stays true until the drawer first opens; it decides between creating the market list and
     * just resubscribing its tickers.
     */
    private var slideMarketFirstOpen = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the tab layout from tracking a pager whose view has been destroyed.
        tabLayoutMediator?.detach()
    }

    override fun setUpViews() {
        symbol = arguments?.getString("symbol")
        weldaNiaFragment = WeldaNiaFragment.create(symbol)
        // Bundle.getBoolean returns false for a missing key, so the `?: true` fallback applies
        // only when arguments is null.
        navigationToSpot = arguments?.getBoolean("navigationToSpot") ?: true

        val pagerAdapter = PagerAdapter(childFragmentManager, lifecycle)
        // List order fixes the pager positions, spot grid at 0 and futures grid at 1, and its size
        // is the page count.
        val titles = arrayListOf<String>()
        titles.add(binding.root.context.getString(R.string.spot_grid))
        titles.add((binding.root.context.getString(R.string.futures_grid)))

        binding.gridTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // On first use a tab gets the custom title layout; selected tabs use the semibold font
            // and unselected tabs the regular one, while the color comes from the tab layout's own
            // state list.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                    tab.customView
                } else {
                    tab.customView
                }
                val textView = customView!!.findViewById<TextView>(R.id.tv_title)
                textView.text = tab.text
                textView.setTextColor(binding.gridTablayout.tabTextColors)
                textView.typeface = ResourcesCompat.getFont(
                    binding.root.context, R.font.design_sourcesans3_semibold
                )
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                    tab.customView
                } else {
                    tab.customView
                }
                val textView = customView!!.findViewById<TextView>(R.id.tv_title)
                textView.text = tab.text
                textView.setTextColor(binding.gridTablayout.tabTextColors)
                textView.typeface = ResourcesCompat.getFont(
                    binding.root.context, R.font.design_sourcesans3_regular
                )
            }

        })
        val tabTitleConfigurator = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = titles[position]
        }
        tabLayoutMediator =
            TabLayoutMediator(binding.gridTablayout, binding.viewpager, tabTitleConfigurator)
        // Titles must be set before the adapter is installed, because getItemCount reads
        // titles.size and would report zero pages otherwise.
        pagerAdapter.titles = titles
        binding.viewpager.adapter = pagerAdapter
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet, so it must come
        // after the adapter assignment.
        tabLayoutMediator?.attach()

        // Posting waits for the pending layout pass; the click only happens if the child at
        // defaultTab is a TabView.
        binding.viewpager.post {
            (binding.gridTablayout[defaultTab] as? TabLayout.TabView)?.performClick()
        }

        // Locking it closed stops the user from swiping the drawer open.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                // The market list fragment is created and committed only on the first open; later
                // opens reuse it and only resubscribe its 24h ticker socket.
                if (slideMarketFirstOpen) {
                    slideMarketFirstOpen = false
                    slideMarketFragment =
                        WeldaNiaSlideMarketContainerFragment.create(symbol ?: "")
                    slideMarketFragment?.drawerListener = object : SlideItemClickListener {
                        // Does nothing if weldaNiaFragment is null, and throws a
                        // ClassCastException if that fragment's viewModel is not a
                        // WeldaNiaViewModel.
                        override fun onSlideItemSelected(symbol: String, baseCurrencyName: String) {
                            weldaNiaFragment?.let {
                                (it.viewModel as WeldaNiaViewModel).run {
                                    setSymbol(symbol)
                                    it.sharedPreferences.setWeldaNiaCurrentSymbol(symbol)
                                }
                            }
                        }
                    }

                    childFragmentManager.beginTransaction()
                        .replace(binding.flLeft.id, slideMarketFragment!!)
                        .commit()
                } else {
                    (slideMarketFragment?.viewModel as WeldaNiaSlideAllMarketsViewModel?)?.subscribe24TickerWs()
                }
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView)
            }

            override fun onDrawerClosed(drawerView: View) {
                // The theme's navigation gradient color is restored to the status bar only when
                // the attribute resolves.
                requireContext().getThemeColorOrNull(R.attr.design_navigationGradientStart)?.let {
                    activity?.window?.statusBarColor = it
                }
                (slideMarketFragment?.viewModel as WeldaNiaSlideAllMarketsViewModel?)?.let {
                    // Unsubscribing here pairs with the resubscribe on the next open, so tickers
                    // stream only while the drawer is open.
                    it.wsRepository.unsubscribeAll()
                }
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView)
            }

            override fun onDrawerStateChanged(newState: Int) {

            }

        })
    }

    /**
     * An inner class, so it can read the fragment's weldaNiaFragment, symbol and viewModel.
     */
    private inner class PagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        var titles = arrayListOf<String>()

        override fun createFragment(position: Int): Fragment {

            when (position) {
                0 -> {
                    // Returns the instance built in setUpViews, and creates a new one only if that
                    // field is null.
                    return weldaNiaFragment ?: WeldaNiaFragment.create(symbol)
                }
                else -> {
                    // Every position other than 0 loads the injected futures base URL followed by
                    // /strategy/futures-grid-app.
                    val url =
                        "${viewModel.futureWebUrl}/strategy/futures-grid-app"
                    return WebViewFragment.create(
                        uri = Uri.parse(url)
                    )
                }
            }
        }

        override fun getItemCount(): Int = titles.size

    }
}
