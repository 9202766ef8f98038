/*
 * Builds the screen for one plate: it reads the plate id and name from the arguments that create
 * stores, shows the name and hosts two pages, detail and news, in a ViewPager2 kept in step with a
 * TabLayout. The pager and the tabs each listen to the other, so a swipe selects the matching tab
 * and a tab tap scrolls the pager. Share and close buttons log a click event before acting, and
 * the share link is built from the current server and the plate id.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo

import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.databinding.FragmentPlateInfoBinding
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.increaseTouchSlop
import javax.inject.Inject

class PlateInfoFragment :
    BaseLazyLoadFragment<FragmentPlateInfoBinding, PlateInfoViewModel>(FragmentPlateInfoBinding::inflate) {

    @Inject
    lateinit var serverManager: ServerManager

    /**
     * Set from the arguments in setUpViews and read later by the share button, so it stays empty
     * until the views are set up.
     */
    private var plateId = ""

    companion object {
        /**
         * The keys "plate_id" and "plate_name" must match those read in setUpViews, or both values
         * fall back to empty strings.
         */
        fun create(plateId: String, plateName: String): PlateInfoFragment {
            return PlateInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("plate_id", plateId)
                    putString("plate_name", plateName)
                }
            }
        }
    }

    override fun loadLazily() {
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the top is padded, so the content starts below the status bar while the navigation
        // bar height goes unused.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun onResume() {
        super.onResume()
        DataAnalysis.trackSimpleEvent("appView_plateDetail")
    }

    override fun setUpViews() {
        // A missing argument gives "", and that empty id then reaches both pages and the share
        // link.
        plateId = arguments?.getString("plate_id") ?: ""
        val plateName: String = arguments?.getString("plate_name") ?: ""
        binding.tvPlateName.text = plateName
        binding.ivFinish.setOnClickListener {
            DataAnalysis.trackEvent("click", mapOf("element_id" to "colse_growth_reception"))
            requireActivity().finish()
        }

        // With only two pages, a limit of 2 keeps both the detail and the news page alive while
        // the user switches between them.
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.increaseTouchSlop()
        binding.viewPager2.adapter = PlateInfoPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, plateId)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This relies on tab index and page index being the same, so the tabs must follow
                // the adapter's order of detail then news.
                binding.tabs.selectTab(binding.tabs.getTabAt(position))
            }
        })

        binding.shareButton.setOnClickListener {
            DataAnalysis.trackEvent("click", mapOf("element_id" to "discover_plate_share", "plate" to plateId))
            // For example, with id "abc" this gives the server's frontend URL followed by
            // "/market/plate/abc".
            val link = "${serverManager.getServer().getFrontendUrl()}/market/plate/$plateId"
            // A null chooser title leaves the share sheet without a custom heading.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null))
        }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // true makes the pager scroll smoothly to the tapped tab instead of jumping.
                binding.viewPager2.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
    }

}
