/*
 * Hosts a spot reminder list and a futures reminder list as the two tabs of a ViewPager2.
 * setUpViews builds both list fragments with an is_spot argument and gives the tab titles to an
 * inner adapter, which picks a fragment by matching the title text. A TabLayoutMediator then links
 * the tabs to the pages. The child lists report back through setManageVisible, which changes the
 * manage button only for the page on screen.
 */
package com.obvator.poloniex.main.ticketreminder

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentReminderRuleContainerListBinding
import com.obvator.poloniex.main.futures.trade.calculator.TabTitleConfigurator
import com.obvator.poloniex.main.ticketreminder.viewmodel.RemindRuleListContainerViewModel
import com.belbetor.common.BaseFragment
import androidx.core.content.res.ResourcesCompat
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import timber.log.Timber

class ReminderRuleListContainerFragment : BaseFragment<FragmentReminderRuleContainerListBinding,
        RemindRuleListContainerViewModel>(FragmentReminderRuleContainerListBinding::inflate) {
    companion object {
        const val defaultTab = 0
    }

    @Inject
    lateinit var navigationManager: NavigationManager
    /**
     * Built in setUpViews and kept here, so the adapter returns the same instance that already
     * holds its is_spot argument.
     */
    private var spotFragment: ReminderInfoListFragment? = null
    private var futuresFragment: ReminderInfoListFragment? = null
    /**
     * Inner, so createFragment can read the host's binding and the two fragment fields. The page
     * count follows titles, so titles must be set before the pager asks for pages.
     */
    inner class PositionPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        var titles: List<String> = listOf()

        private fun getTitle(position: Int) = titles[position]

        override fun getItemCount(): Int {
            return titles.size
        }
        override fun createFragment(position: Int): Fragment {
            // Chooses by title text, not by position. With titles [spot, futures], position 0
            // matches the spot string and gets spotFragment, and position 1 gets futuresFragment.
            // A new fragment is used only when the field is null.
            return if (getTitle(position) == binding.root.context.getString(R.string.spot)) {
                spotFragment ?: ReminderInfoListFragment()
            } else {
                futuresFragment ?: ReminderInfoListFragment()
            }
        }
    }
    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }
    override fun observeData() {}
    override fun setUpViews() {
         Timber.d("setUpViews")
        // Each fragment gets its own Bundle first, so the putBoolean calls below have a map to
        // write into. is_spot is true for the spot list and false for the futures list.
        spotFragment = ReminderInfoListFragment().apply {
            arguments = Bundle()
        }
        spotFragment?.let{fm->
            fm.arguments?.putBoolean("is_spot", true)
        }
        futuresFragment = ReminderInfoListFragment().apply {
            arguments = Bundle()
        }
        futuresFragment?.let{fm->
            fm.arguments?.putBoolean("is_spot", false)
        }
        val adapter: PositionPagerAdapter
        // This order fixes the page indices: spot is 0 and futures is 1, and setManageVisible
        // relies on that.
        val tabList: List<String> = ArrayList<String>().apply {
            add(binding.root.context.getString(R.string.spot))
            add(binding.root.context.getString(R.string.futures))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Adds the custom title view on first use so its font can change. A selected tab gets
            // semibold and an unselected tab gets regular, with the text copied from the tab and
            // the colors from the layout's tab text colors.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (null == tab.customView)
                    tab.setCustomView(R.layout.tablayout_custom_title)
                val titleView: TextView = tab.customView!!.findViewById(R.id.tv_title)
                titleView.text = tab.text
                titleView.setTextColor(binding.tabLayout.tabTextColors)
                titleView.typeface = ResourcesCompat.getFont(binding.root.context,R.font.design_sourcesans3_semibold)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (null == tab.customView)
                    tab.setCustomView(R.layout.tablayout_custom_title)
                val titleView: TextView = tab.customView!!.findViewById(R.id.tv_title)
                titleView.text = tab.text
                titleView.setTextColor(
                    binding.tabLayout.tabTextColors
                )
                titleView.typeface = ResourcesCompat.getFont(binding.root.context,R.font.design_sourcesans3_regular)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        adapter = PositionPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        adapter.titles = tabList
        adapter.notifyDataSetChanged()
        tabList.forEach {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(it)
            )
        }
        binding.viewpager.adapter = adapter
        // Attached after the pager's adapter is set, so the mediator can bind the two tabs to the
        // two pages. TabTitleConfigurator gets its own copy of the titles.
        TabLayoutMediator(binding.tabLayout, binding.viewpager,TabTitleConfigurator(ArrayList<CharSequence>(tabList), 7)).attach()
        binding.ivBack.setOnClickListener(ReminderRuleListContainerClickListener(this,0))
        binding.tvManage.setOnClickListener(ReminderRuleListContainerClickListener(this,1))
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int,navigationBarHeight: Int) {
        // Only the top inset is applied, which pushes the content below the status bar. The
        // navigation bar height is ignored.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    // Only the list on the currently shown tab may toggle the manage button.
    fun setManageVisible(isSpot: Boolean,isVisible: Boolean) {
        // A call from a list whose tab is not shown changes nothing. For example, if the futures
        // list calls with isSpot=false while currentItem is 0, the button stays as it is.
        if (isSpot && binding.viewpager.currentItem == 0) {
            if (isVisible) {
                binding.tvManage.visibility = View.VISIBLE
            } else {
                binding.tvManage.visibility = View.GONE
            }
        } else if (!isSpot && binding.viewpager.currentItem == 1) {
            if (isVisible) {
                binding.tvManage.visibility = View.VISIBLE
            } else {
                binding.tvManage.visibility = View.GONE
            }
        }
    }

}
