/*
 * Shows two record pages, built as PointDistributionRecordFragment and
 * PointExchangeRecordFragment, in a swipeable pager with matching tabs, plus a view whose click
 * pops the back stack. setUpViews does all the wiring: it adds a tab listener that restyles
 * titles, builds the list of page titles, gives that list to the adapter, adds tabs and then links
 * tabs to pages with TabLayoutMediator. The adapter and the mediator read the same title list, so
 * the tab at each index matches the page at that index.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import android.content.SharedPreferences
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrivex.design.extensions.getThemeColorOrNull
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentBrilavoPointDetailBinding
import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import com.belbetor.common.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import javax.inject.Inject

class PointDetailFragment :
    BaseFragment<FragmentBrilavoPointDetailBinding, AirdropCalendarViewmodel>(
        FragmentBrilavoPointDetailBinding::inflate,
    ) {
    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_contentBackground)

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun setUpViews() {
        binding.b.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.d.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab leaves its styling and tracking as they are.
            override fun onTabReselected(tab: TabLayout.Tab) = Unit

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The custom title view is created on first use, so both listeners work whether or
                // not the tab already has one; the !! relies on setCustomView having just set it.
                val customView = tab.customView ?: run {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                    tab.customView!!
                }
                val textView = customView.findViewById<TextView>(R.id.tv_title)
                textView.text = tab.text
                // 选中
                textView.setTextColor(binding.d.tabTextColors)
                // Both states use the same text color list, so only the typeface marks selection:
                // semibold here and regular when unselected.
                textView.typeface = ResourcesCompat.getFont(
                    binding.a.context,
                    R.font.design_sourcesans3_semibold
                )
                // Analytics is recorded only on selection, not on unselection or reselection.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(
                    this,
                    tab
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView ?: run {
                    tab.setCustomView(R.layout.tablayout_custom_title)
                    tab.customView!!
                }
                val textView = customView.findViewById<TextView>(R.id.tv_title)
                textView.text = tab.text
                // 未选中
                textView.setTextColor(
                    binding.d.tabTextColors
                )
                textView.typeface = ResourcesCompat.getFont(
                    binding.a.context,
                    R.font.design_sourcesans3_regular
                )
            }
        })
        // childFragmentManager and this fragment's lifecycle tie the page fragments to this
        // fragment.
        val pagerAdapter = PositionPagerAdapter(childFragmentManager, lifecycle)
        binding.e.adapter = pagerAdapter

        //页面列表
        val handledPageList: MutableList<String> = mutableListOf()
        handledPageList.add(binding.a.context.getString(R.string.distribution_record))
        handledPageList.add(binding.a.context.getString(R.string.exchange_record))
        pagerAdapter.pageList = handledPageList
        // The adapter starts with an empty list and zero items, so it must be told that the count
        // changed to two.
        pagerAdapter.notifyDataSetChanged()
        handledPageList.forEach {
            binding.d.addTab(
                binding.d.newTab().setText(it)
            )
        }
        TabLayoutMediator(
            binding.d,
            binding.e
        ) { tab, position ->
            tab.text = handledPageList[position]
        }.attach()
    }

    override fun observeData() {

    }

    inner class PositionPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Stays empty, with a count of zero, until setUpViews assigns it.
         */
        var pageList: List<String> = listOf()

        override fun getItemCount(): Int = pageList.size

        /**
         * The page is chosen by comparing localized titles: the distribution title gives the
         * distribution page, and any other title, such as the one at position 1, gives the
         * exchange page.
         */
        override fun createFragment(position: Int): Fragment = when (pageList[position]) {
            binding.a.context.getString(R.string.distribution_record) -> {
                PointDistributionRecordFragment()
            }

            else -> {
                PointExchangeRecordFragment()
            }
        }
    }
}
