/*
 * Shows a tabbed pager of activity lists for Wallet, Spot, Futures and Earn. getFragment packs the
 * opening activity type, the initial data type, a symbol, a side and a time range into the
 * arguments, and onCreate reads them back into fields. setUpViews passes those fields to
 * CMActivityFragmentAdapter, lets a TabLayoutMediator title one tab per position, and then selects
 * the tab that matches activityType. The arguments must be read in onCreate before setUpViews
 * builds the adapter, because the adapter is given the field values at that moment.
 */
package com.obvator.poloniex.main.activity.cm.container

import android.content.SharedPreferences
import android.os.Bundle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.google.android.material.tabs.TabLayoutMediator
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CmActivityFragmentBinding
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.pageradapter.CMActivityFragmentAdapter
import com.belbetor.common.BaseFragment
import javax.inject.Inject

class CMActivityFragment :
    BaseFragment<CmActivityFragmentBinding, CMActivityViewModel>(CmActivityFragmentBinding::inflate) {

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The toolbar grows by the status bar inset, and the top padding pushes its content below
        // that inset. For example, a 24 px inset plus a 56 px title height gives an 80 px toolbar
        // with 24 px of top padding.
        binding.toolbarContainer.layoutParams.height =
            statusBarHeight + SdkHelpers.getDimension(binding.root, R.dimen.common_title_height).toInt()
        binding.toolbarContainer.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun observeData() {

    }

    /**
     * This default stays when the argument is missing or is not an ActivityType.
     */
    private var activityType: ActivityType = ActivityType.Wallet

    private var dataType: DataType? = null

    /**
     * onCreate overwrites this with the argument value, which can be null when the entry is
     * absent.
     */
    private var symbolName: String? = ""

    private var side: Int? = null
    private var startTime: Long? = null
    private var endTime: Long? = null

    companion object {
        fun getFragment(
            activityType: ActivityType, dataType: DataType?,
            symbolName: String? = "",
            side: Int? = null,
            startTime: Long? = null,
            endTime: Long? = null
        ): CMActivityFragment {
            return CMActivityFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read in onCreate, or the values silently fall
                    // back to their defaults or null.
                    putSerializable("activity_type", activityType)
                    putSerializable("init_data_type", dataType)
                    putSerializable("symbol_name", symbolName)
                    putSerializable("side", side)
                    putSerializable("start_time", startTime)
                    putSerializable("end_time", endTime)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast sends a missing or wrongly typed entry to Wallet.
        activityType = arguments?.getSerializable("activity_type") as? ActivityType ?: ActivityType.Wallet
        dataType = arguments?.getSerializable("init_data_type") as DataType?
        symbolName = arguments?.getString("symbol_name")
        // These three stay null when the entry is absent or null, so no filter is applied.
        side = arguments?.getSerializable("side") as? Int
        startTime = arguments?.getSerializable("start_time") as? Long
        endTime = arguments?.getSerializable("end_time") as? Long
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * This is only assigned in setUpViews, so reading it any earlier throws.
     */
    internal lateinit var pagerAdapter: CMActivityFragmentAdapter

    override fun setUpViews() {
        binding.backButton.setOnClickListener {
            @Suppress("DEPRECATION") // Use #onBackPressed rather than #onBackPressedDispatcher
            requireActivity().onBackPressed()
        }

        pagerAdapter = CMActivityFragmentAdapter(
            requireContext(),
            childFragmentManager,
            lifecycle,
            activityType,
            dataType,
            symbolName,
            side,
            startTime,
            endTime,
        )

        binding.activityVP.adapter = pagerAdapter
        // The pager keeps one page on each side of the current one created.
        binding.activityVP.offscreenPageLimit = 1
        // The positions map in order to Wallet, Spot and Futures, and any other position gets the
        // Earn title. The index chosen below must follow the same order.
        TabLayoutMediator(binding.activityTypeTL, binding.activityVP) { tab, position ->
            when (position) {
                0 -> ActivityType.Wallet.run {
                    tab.text = requireContext().getString(titleId)
                    tab.contentDescription = tab.text
                }
                1 -> ActivityType.Spot.run {
                    tab.text = requireContext().getString(titleId)
                    tab.contentDescription = tab.text
                }
                2 -> ActivityType.Futures.run {
                    tab.text = requireContext().getString(titleId)
                    tab.contentDescription = tab.text
                }
                else -> ActivityType.Earn.run {
                    tab.text = requireContext().getString(titleId)
                    tab.contentDescription = tab.text
                }
            }
        }.attach()

        // 切换到 activityType 对应的 tab
        pagerAdapter.run {
            // For example, Futures gives index 2. Wallet, and any type not listed here, gives 0.
            val index = when (activityType) {
                ActivityType.Spot -> 1
                ActivityType.Futures -> 2
                ActivityType.Earn -> 3
                else -> 0
            }
            // The selection is only requested when the tab layout is not already on that index.
            if(binding.activityTypeTL.selectedTabPosition != index){
                // The selection is posted to run later on the UI thread instead of inside
                // setUpViews, and a missing tab at that index is ignored.
                binding.activityTypeTL.post{
                    binding.activityTypeTL.getTabAt(index)?.select()
                }
            }
        }
    }
}
