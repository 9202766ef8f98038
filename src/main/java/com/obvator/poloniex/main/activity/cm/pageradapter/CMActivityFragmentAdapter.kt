/*
 * Builds the four top-level pages of the activity screen in a fixed order: Wallet, Spot, Futures,
 * Earn. The Earn page receives only the initial data type. Each other page receives its category,
 * and only the page matching initActivityType also receives the initial data type plus the symbol,
 * side and time filters.
 */
package com.obvator.poloniex.main.activity.cm.pageradapter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.container.CMActivityContainerFragment
import com.obvator.poloniex.main.activity.cm.earn.SpotEarnActivityContainerFragment

class CMActivityFragmentAdapter(
    internal val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val initActivityType: ActivityType,
    val initDataType: DataType?,
    val symbolName: String?,
    val side: Int?,
    val startTime: Long?,
    val endTime: Long?
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Position decides the category. For example, position 2 gives Futures and position 3
        // gives Earn.
        val fragmentActivityType = when (position) {
            0 -> ActivityType.Wallet
            1 -> ActivityType.Spot
            2 -> ActivityType.Futures
            3 -> ActivityType.Earn
            else -> null
        }
        if (fragmentActivityType != null) {
            return if (fragmentActivityType == ActivityType.Earn) {
                SpotEarnActivityContainerFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("init_data_type", initDataType)
                    }
                }
            } else {
                CMActivityContainerFragment().apply {
                    //只需要把适当的type传给我们的fragment，用来加载初始页面数据即可
                    arguments = Bundle().apply {
                        putSerializable("activity_type", fragmentActivityType)
                        // Example: with initActivityType Spot, only position 1 gets init_data_type
                        // and the filters, while positions 0 and 2 carry just activity_type.
                        if (initActivityType == fragmentActivityType) {
                            putSerializable("init_data_type", initDataType)
                            // The symbol is a String, which is Serializable, so it is stored with
                            // putSerializable here rather than putString.
                            putSerializable("symbol_name", symbolName)
                            putSerializable("side", side)
                            putSerializable("start_time", startTime)
                            putSerializable("end_time", endTime)
                        }
                    }
                }
            }
        }
        // Fallback without arguments for positions outside 0 to 3. With getItemCount returning 4,
        // the pager does not request those positions.
        return CMActivityContainerFragment()
    }

    override fun getItemCount(): Int {
        // Must equal the number of positions mapped in createFragment.
        return 4
    }


    /**
     * Position 0 maps to Wallet in createFragment.
     */
    companion object {
        //首次进入到活动记录界面的时候展示的页面
        const val INITIAL_POSITION = 0
    }
}
