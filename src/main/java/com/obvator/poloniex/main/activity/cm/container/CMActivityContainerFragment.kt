/*
 * Hosts a tab strip over a ViewPager2 whose pages and tab titles both come from
 * CMActivityContainerFragmentAdapter. onCreate reads the activity type, initial data type, symbol,
 * side and time range from the arguments, and setUpViews then hands them to the adapter, so the
 * arguments must be set before onCreate runs. Selected tabs get a semibold custom title and
 * unselected tabs a regular one. An initial data type moves the selection in a posted callback.
 */
package com.obvator.poloniex.main.activity.cm.container

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CmActivityContainerFragmentBinding
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.pageradapter.CMActivityContainerFragmentAdapter
import com.belbetor.common.BaseFragment

class CMActivityContainerFragment :
    BaseFragment<CmActivityContainerFragmentBinding, CMActivityContainerViewModel>(
        CmActivityContainerFragmentBinding::inflate
    ) {

    /**
     * Falls back to Wallet when the argument is missing or of another type.
     */
    private var activityType: ActivityType = ActivityType.Wallet
    /**
     * Null means no tab is preselected, so the pager stays on its first tab.
     */
    private var dataType: DataType? = null
    /**
     * These four are only read when the adapter is built and are passed to it unchanged.
     */
    private var symbolName: String? = ""
    private var side: Int? = null
    private var startTime: Long? = null
    private var endTime: Long? = null

    override fun observeData() {

    }

    /**
     * The adapter check stops a repeated call on the same binding from adding a second tab
     * listener or attaching a second mediator.
     */
    override fun setUpViews() {

        // 只初始化一次：adapter 已存在时跳过
        if (binding.viewPager.adapter == null) {
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The custom title layout is added lazily. Both callbacks check for it because
                    // either one may run first for a given tab.
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.tablayout_custom_title)
                    }
                    tab.customView?.run {
                        val tvTitle = findViewById<TextView>(R.id.tv_title)
                        tvTitle.text = tab.text

                        // Reusing the TabLayout's color state list keeps the text color tied to
                        // tab state. Only the font differs between the two callbacks.
                        tvTitle.setTextColor(binding.tabLayout.tabTextColors)
                        tvTitle.typeface =
                            ResourcesCompat.getFont(
                                binding.root.context,
                                R.font.design_sourcesans3_semibold
                            )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.tablayout_custom_title)
                    }
                    tab.customView?.run {
                        val tvTitle = findViewById<TextView>(R.id.tv_title)
                        tvTitle.text = tab.text

                        tvTitle.setTextColor(binding.tabLayout.tabTextColors)

                        tvTitle.typeface = ResourcesCompat.getFont(
                            binding.root.context,
                            R.font.design_sourcesans3_regular
                        )
                    }
                }

                // Reselection changes nothing, so the title keeps its semibold font.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })


            // 初始化数据
            var adapter = CMActivityContainerFragmentAdapter(
                requireContext(),
                activityType,
                symbolName,
                side,
                startTime,
                endTime,
                childFragmentManager,
                lifecycle
            )
            binding.viewPager.adapter = adapter
            // Keeps one page alive on each side of the current one.
            binding.viewPager.offscreenPageLimit = 1
            // The adapter also acts as the tab configuration strategy and names each tab as the
            // mediator creates it.
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                adapter
            ).attach()

            // first load dataType
            dataType?.let {
                // Gives -1 when dataType is not in the adapter's list, and getTabAt(-1) returns
                // null. For example, a dataType third in the list gives index 2.
                val index = adapter.dataTypes.indexOfFirst { myItem ->
                    myItem == it
                }
                if (index != binding.tabLayout.selectedTabPosition) {
                    // The selection is posted so it runs after this setup pass. Selecting the tab
                    // also moves the pager through the mediator.
                    binding.tabLayout.post {
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast turns a wrong-typed value into Wallet. The plain casts below throw
        // ClassCastException on a wrong type but give null for a missing key.
        activityType = arguments?.getSerializable("activity_type") as? ActivityType ?: ActivityType.Wallet
        dataType = arguments?.getSerializable("init_data_type") as DataType?
        symbolName = arguments?.getSerializable("symbol_name") as String?
        side = arguments?.getSerializable("side") as Int?
        startTime = arguments?.getSerializable("start_time") as Long?
        endTime = arguments?.getSerializable("end_time") as Long?
    }
}
