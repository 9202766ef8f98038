/*
 * Shows a plate's news as two pages in a ViewPager2 under a row of tags, and keeps the highlighted
 * tag and the visible page in step. setUpViews reads the plate id from the fragment arguments and
 * hands it to PlateNewsPagerAdapter, while loadLazily fills in the tag labels. A swipe calls back
 * into TagAdapter to move the highlight, and tapping a tag moves the pager to that page.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news

import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentPlateNewsBinding
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.utils.increaseTouchSlop

class PlateNewsFragment :
    BaseLazyLoadFragment<FragmentPlateNewsBinding, PlateNewsViewModel>(FragmentPlateNewsBinding::inflate) {

    private val tagAdapter by lazy { TagAdapter() }

    companion object {
        /**
         * Stores the id under "plate_id", the key setUpViews reads back.
         */
        fun create(plateId: String): PlateNewsFragment {
            return PlateNewsFragment().apply {
                arguments = Bundle().apply {
                    putString("plate_id", plateId)
                }
            }
        }
    }

    /**
     * The tag order must match the pager's page order, newsflash at position 0 and news at 1,
     * because the tags and the pages share the same position index.
     */
    override fun loadLazily() {
        val tagList = ArrayList<String>()
        tagList.add(requireContext().getString(R.string.content_type_newsflash))
        tagList.add(requireContext().getString(R.string.content_type_news))
        tagAdapter.setNewData(tagList)
    }

    override fun onResume() {
        super.onResume()
        com.jallelor.sdk.SdkHelpers.trackEvent(
            "module_name", "News", "appExposure_plateDetail"
        )
    }

    override fun setUpViews() {
        // A missing argument gives an empty plate id instead of failing.
        val plateId = arguments?.getString("plate_id") ?: ""

        binding.listTag.adapter = tagAdapter

        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.increaseTouchSlop()
        binding.viewPager2.adapter = PlateNewsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, plateId)

        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tagAdapter.selectedPosition = position
                // Rebinding every row lets convert recompute which tag is selected.
                tagAdapter.notifyDataSetChanged()
            }
        })

        tagAdapter.setOnItemClickListener { _, _, position ->
            val currentItem = binding.viewPager2.currentItem
            // The jump is instant, and onPageSelected then moves the highlight.
            if (position != currentItem) {
                binding.viewPager2.setCurrentItem(position, false)
            }
        }
    }
}
