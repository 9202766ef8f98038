/*
 * Shows a futures ticker reminder screen with two swipeable tabs, one for price reminders and one
 * for amplitude reminders. setUpViews reads the symbol and source arguments, asks the view model
 * to load symbol info, builds both child fragments with the source argument, and links a TabLayout
 * to a ViewPager2 through an adapter keyed by tab title. observeData updates the title and icon
 * whenever the loaded symbol info changes. The child fragment fields must be set before the
 * adapter creates pages, otherwise it falls back to fresh instances that carry no source argument.
 */
package com.obvator.poloniex.main.ticketreminder

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFutureTicketReminderBinding
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceChangeReminderFragment
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceReminderFragment
import com.obvator.poloniex.main.ticketreminder.viewmodel.FutureTicketRemindViewModel
import com.belbetor.common.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FutureTickerReminderFragment : BaseFragment<FragmentFutureTicketReminderBinding,
        FutureTicketRemindViewModel>(FragmentFutureTicketReminderBinding::inflate) {
    companion object {}

    /**
     * Stays null until setUpViews builds it, so createFragment can hand out the instance that
     * carries the source argument.
     */
    private var priceReminderFragment: FuturePriceReminderFragment? = null
    private var priceChangeReminderFragment: FuturePriceChangeReminderFragment? = null
    private var symbol = ""
    private var source = ""
    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only top padding is applied to keep content below the status bar, and the navigation bar
        // height is ignored.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // mapNotNull drops states with no symbol info and distinctUntilChanged skips equal
            // repeats, so the title and icon redraw only on a real change; collectLatest cancels
            // an unfinished update when newer info arrives.
            viewModel.state
                .mapNotNull { it.symbolInfo }
                .distinctUntilChanged()
                .collectLatest {
                    binding.tvTitle.text = it.showSymbol(binding.root.context)
                    // The icon is loaded from the view model's base currency name, and the default
                    // currency icon shows while loading.
                    Glide.with(binding.root.context)
                        .load(viewModel.baseCurrencyName)
                        .placeholder(R.drawable.design_svg_currency_default_icon)
                        .into(binding.ivIcon)
                }
        }
    }

    override fun setUpViews() {
        // If the arguments or keys are missing, both values fall back to an empty string rather
        // than null.
        symbol = arguments?.getString("symbol", "") ?: ""
        source = arguments?.getString("source", "") ?: ""
        viewModel.getSymbolInfo(symbol)
        binding.apply {
            ivBack.setOnClickListener {
                activity?.finish()
            }
            // Each child gets its own copy of this bundle, so the two fragments never share one
            // mutable Bundle.
            val sourceBundle = Bundle().apply { putString("source", source) }
            priceReminderFragment = FuturePriceReminderFragment().apply {
                arguments = Bundle(sourceBundle)
            }
            priceChangeReminderFragment = FuturePriceChangeReminderFragment().apply {
                arguments = Bundle(sourceBundle)
            }
            val titles = arrayListOf<String>()
            titles.add(root.context.getString(R.string.price_reminder))
            titles.add(root.context.getString(R.string.amplitude_reminder))
            // Tabs use a custom title view, inflated the first time a tab changes state, so the
            // selected tab can switch to the semibold font and unselected tabs to the regular one.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.tablayout_custom_title)
                    }
                    val title: TextView = tab.customView!!.findViewById(R.id.tv_title)
                    title.text = tab.text
                    title.setTextColor(binding.tabLayout.tabTextColors)
                    title.typeface = ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.design_sourcesans3_semibold
                    )
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.tablayout_custom_title)
                    }
                    val title: TextView = tab.customView!!.findViewById(R.id.tv_title)
                    title.text = tab.text
                    title.setTextColor(binding.tabLayout.tabTextColors)
                    title.typeface = ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.design_sourcesans3_regular
                    )
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

            val futureCreateRulePageAdapter =
                FutureCreateRulePageAdapter(childFragmentManager, lifecycle)
            futureCreateRulePageAdapter.titles = titles
            futureCreateRulePageAdapter.notifyDataSetChanged()
            // TabLayoutMediator.attach clears the tab list and rebuilds it from the adapter, so
            // these manually added tabs are replaced once attach runs.
            titles.forEach {
                tabLayout.addTab(tabLayout.newTab().setText(it))
            }
            viewpager.adapter = futureCreateRulePageAdapter
            // The mediator labels each tab from the same titles list, so position 0 reads
            // price_reminder and position 1 reads amplitude_reminder.
            TabLayoutMediator(
                tabLayout,
                viewpager
            ) { tab, position ->
                tab.text = titles[position]
            }.attach()
        }
    }

    inner class FutureCreateRulePageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        var titles: List<String> = emptyList()

        override fun createFragment(position: Int): Fragment {
            // Pages are picked by comparing the title with the price_reminder string, so position
            // 0 yields the price fragment and any other position yields the amplitude fragment.
            return when (titles[position]) {
                binding.root.context.getString(R.string.price_reminder) -> {
                    priceReminderFragment ?: FuturePriceReminderFragment()
                }
                else -> {
                    priceChangeReminderFragment ?: FuturePriceChangeReminderFragment()
                }
            }
        }

        override fun getItemCount(): Int {
            // This stays zero until setUpViews assigns the two titles.
            return titles.size
        }
    }
}
