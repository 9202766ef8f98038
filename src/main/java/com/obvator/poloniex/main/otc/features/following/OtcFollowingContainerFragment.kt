/*
 * Screen with a back button and two tabs whose pages are OtCMerchantListFragment instances shown
 * in a ViewPager2. setUpViews builds the pager adapter and attaches a tab listener that puts in a
 * custom title view and switches its font by selection. It then gives the adapter its titles and
 * links tabs to pages with TabLayoutMediator. The top container is resized for the status bar
 * height that the base fragment reports.
 */
package com.obvator.poloniex.main.otc.features.following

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
import com.obvator.poloniex.databinding.FragmentOtcFollowingContainerBinding
import com.obvator.poloniex.main.futures.trade.calculator.TabTitleConfigurator
import com.obvator.poloniex.main.futures.trial.ActionClickListener
import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import com.belbetor.common.BaseFragment

class OtcFollowingContainerFragment :
    BaseFragment<FragmentOtcFollowingContainerBinding, C2CListViewModel>(
        FragmentOtcFollowingContainerBinding::inflate
    ) {

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_navigationGradientStart)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The top bar grows by the status bar height and pads its content down by the same amount,
        // so the title stays below the status bar. With a 132px title height and a 72px status
        // bar, the container is 204px tall with 72px of top padding.
        binding.clTopContainer.layoutParams.height = binding.root.resources.getDimension(
            R.dimen.common_title_height
        ).toInt() + statusBarHeight
        binding.clTopContainer.setPadding(
            0, statusBarHeight, 0, 0
        )
    }


    override fun setUpViews() {
        binding.ivBack.setOnClickListener(
            ActionClickListener(this, 10)
        )
        val adapter =
            MerchantFollowingPagerAdapter(
                childFragmentManager,
                lifecycle
            ).apply {
                // titles is lateinit, so it is given an empty list at once. If the pager asks for
                // a count before the real titles arrive, the adapter reports zero pages instead of
                // throwing.
                titles = listOf()
            }
        binding.followingTablayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // The custom view is created on first use, so the same code works whether or not the
            // tab already has one. Selected tabs get the semibold font and unselected tabs the
            // regular one, while the colour list from the tab layout lets the text colour follow
            // the selected state.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null)
                    tab.setCustomView(R.layout.tablayout_custom_title)
                val tabTitle: TextView = tab.customView!!.findViewById(R.id.tv_title)
                tabTitle.text = tab.text
                tabTitle.setTextColor(
                    binding.followingTablayout.tabTextColors
                )
                tabTitle.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.design_sourcesans3_semibold
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null)
                    tab.setCustomView(R.layout.tablayout_custom_title)
                val tabTitle: TextView = tab.customView!!.findViewById(R.id.tv_title)
                tabTitle.text = tab.text
                tabTitle.setTextColor(
                    binding.followingTablayout.tabTextColors
                )
                tabTitle.typeface = ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.design_sourcesans3_regular
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        val titles = arrayListOf<String>()
        titles.add(
            getString(
                R.string.otc_my_following
            )
        )
        titles.add(
            getString(
                R.string.otc_my_blocked
            )
        )
        binding.viewpager.adapter = adapter
        // The real titles are set only after the adapter is attached, so notifyDataSetChanged is
        // needed for the pager to see both pages before the mediator builds the tabs.
        adapter.titles = titles
        adapter.notifyDataSetChanged()
        TabLayoutMediator(binding.followingTablayout,
            binding.viewpager, TabTitleConfigurator(ArrayList<CharSequence>(titles), 2)
        ).attach()
    }


    inner class MerchantFollowingPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        lateinit var titles: List<String>

        override fun getItemCount(): Int {
            return titles.size
        }

        override fun createFragment(position: Int): Fragment {
            // Return a NEW fragment instance in createFragment(int)

            if (position == 0) {
                // Position 0 matches the first title, otc_my_following, and gets
                // createFragment(true); every other position, here only the otc_my_blocked tab,
                // gets false.
                return OtCMerchantListFragment.createFragment(true)

            } else
                return OtCMerchantListFragment.createFragment(false)
        }
    }

    override fun observeData() {
    }


}
