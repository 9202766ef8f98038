/*
 * Shows a spot ticker's reminder screen: a header with the symbol's name and icon, and two tabs
 * that page between a price reminder and an amplitude reminder. setUpViews reads the symbol and
 * source arguments, asks the view model for the symbol info, builds both child fragments with the
 * source, and links a TabLayout to a ViewPager2 through a FragmentStateAdapter. observeData
 * collects the view model state and redraws the header each time a new symbol info arrives. The
 * adapter returns the prebuilt child fragments and picks one for each page by comparing its title
 * string.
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
import com.obvator.poloniex.databinding.FragmentSpotTicketReminderBinding
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceChangeReminderFragment
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceReminderFragment
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotTicketRemindViewModel
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SpotTickerReminderFragment :
    BaseFragment<FragmentSpotTicketReminderBinding, SpotTicketRemindViewModel>(
        FragmentSpotTicketReminderBinding::inflate
    ) {

    companion object {}

    private var priceReminderFragment: SpotPriceReminderFragment? = null

    private var priceChangeReminderFragment: SpotPriceChangeReminderFragment? = null

    private var symbol = ""

    private var source = ""

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        // Only the top is padded, by the status bar height, so the content starts below it; the
        // navigation bar height is not used.
        binding.root.setPadding(0, statusBarHeight, 0, 0)

    }

    override fun observeData() {
        lifecycleScope.launch {
            // States with no symbol info are dropped, and equal consecutive infos are skipped, so
            // other state updates don't reload the title and icon.
            viewModel.state
                .mapNotNull { it.symbolInfo }
                .distinctUntilChanged()
                .collectLatest { symbolInfo ->
                    binding.tvTitle.setText(symbolInfo.displayName)
                    // Loads whatever viewModel.baseCurrencyLabel holds into the icon, showing the
                    // default currency drawable until the load finishes.
                    Glide.with(binding.root.context)
                        .load(viewModel.baseCurrencyLabel)
                        .placeholder(R.drawable.design_svg_currency_default_icon)
                        .into(binding.ivIcon)
                }
        }

    }

    override fun setUpViews() {
        // A missing arguments bundle or key falls back to an empty string.
        symbol = arguments?.getString("symbol", "") ?: ""
        source = arguments?.getString("source", "") ?: ""
        // The result reaches the header through the state that observeData collects.
        viewModel.getSymbolInfo(symbol)
        binding.ivBack.setOnClickListener {
            // Back closes the whole host activity rather than popping this fragment.
            activity?.finish()
        }

        // Each child fragment gets its own copy of this bundle, so the two never share one
        // arguments object.
        val sourceBundle = Bundle().apply { putString("source", source) }
        priceReminderFragment = SpotPriceReminderFragment().apply {
            arguments = Bundle(sourceBundle)
        }
        priceChangeReminderFragment = SpotPriceChangeReminderFragment().apply {
            arguments = Bundle(sourceBundle)
        }
        // The list order sets the page order: the price reminder is page 0 and the amplitude
        // reminder is page 1.
        val titles: MutableList<String> = ArrayList()
        titles.add(binding.root.context.getString(R.string.price_reminder))
        titles.add(binding.root.context.getString(R.string.amplitude_reminder))

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // When a tab loses selection, its custom title view is inflated if needed and set to
            // the regular font. The selected tab gets semibold below.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                // The custom view was set just above if it was missing, so it is not null here.
                val tvTitle: TextView = tab.customView!!.findViewById(R.id.tv_title)
                tvTitle.text = tab.text
                tvTitle.setTextColor(binding.tabLayout.tabTextColors)
                tvTitle.setTypeface(
                    ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.design_sourcesans3_regular
                    )
                )
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                }
                val tvTitle: TextView = tab.customView!!.findViewById(R.id.tv_title)
                tvTitle.text = tab.text
                tvTitle.setTextColor(binding.tabLayout.tabTextColors)
                tvTitle.setTypeface(
                    ResourcesCompat.getFont(
                        binding.root.context,
                        R.font.design_sourcesans3_semibold
                    )
                )
            }
        })
        val adapter = SpotCreateRulePageAdapter(childFragmentManager, lifecycle)
        adapter.titles = titles
        adapter.notifyDataSetChanged()
        titles.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it))
        }

        binding.viewpager.adapter = adapter
        // The mediator keeps the tabs and pages in step and labels each tab with the title at the
        // same index.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewpager
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    private inner class SpotCreateRulePageAdapter(
        fragmentManager: FragmentManager, lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * These titles set both the page count and which fragment each page gets.
         */
        var titles: List<String> = emptyList()

        override fun createFragment(position: Int): Fragment {
            // Position 0 gets the price fragment because its title matches the localized price
            // reminder string; any other title gets the change fragment. If a field is null, a new
            // fragment is made without the source argument.
            return if (titles[position] == binding.root.context.getString(R.string.price_reminder)) {
                priceReminderFragment ?: SpotPriceReminderFragment()
            } else {
                priceChangeReminderFragment ?: SpotPriceChangeReminderFragment()
            }
        }

        override fun getItemCount(): Int {
            return titles.size
        }
    }
}
