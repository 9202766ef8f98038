/*
 * Supplies the ViewPager2 pages and tab titles for a single activity category. The constructor
 * picks the data-type list for the given ActivityType. getItemCount and onConfigureTab read that
 * list, and createFragment turns the data type at each position into a history fragment. Symbol,
 * side and time filters go only to order, trade and fills pages, as fragment arguments. Because
 * the adapter also acts as a TabLayoutMediator.TabConfigurationStrategy, tab labels and pages
 * index the same list.
 */
package com.obvator.poloniex.main.activity.cm.pageradapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.futuresDataTypes
import com.obvator.poloniex.main.activity.cm.spotDataTypes
import com.obvator.poloniex.main.activity.cm.walletDataTypes
import com.obvator.poloniex.main.activity.cm.convert.ActivitySpotConvertFragment
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryFragment
import com.obvator.poloniex.main.activity.cm.future.ValnoViaFragment
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryFragment
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionFragment
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferFragment

class CMActivityContainerFragmentAdapter(
    internal val context: Context,
    private val activityType: ActivityType,
    private val symbolName: String?,
    private val side: Int?,
    private val startTime: Long?,
    private val endTime: Long?,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle), TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Pages and tabs are both indexed by this list. Any ActivityType without a list, such as Earn,
     * leaves it empty, so the pager shows zero pages.
     */
    var dataTypes = listOf<DataType>()

    init {
        // The list is fixed once here. Nothing in this adapter changes it afterwards.
        dataTypes = when (activityType) {
            ActivityType.Wallet -> walletDataTypes
            ActivityType.Spot -> spotDataTypes
            ActivityType.Futures -> futuresDataTypes
            else -> listOf()
        }
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        // Throws if position is at or beyond the list size. The pager only requests positions
        // below getItemCount, which keeps this in range.
        val dataType = dataTypes[position]
        // Wallet is checked first. Every other type goes to the Spot test, and anything that is
        // not Spot is treated as futures.
        return if (activityType == ActivityType.Wallet) {
            //钱包的提现和充值记录使用交易页面，其余使用划转页面
            if (
                dataType == DataType.WalletWithdrawals ||
                dataType == DataType.WalletDeposits
            ) {
                ActivityWalletTransactionFragment().apply {
                    arguments = Bundle().apply {
                        // Wallet pages get only the data type and never the symbol, side or time
                        // filters.
                        putSerializable("data_type", dataType)
                    }
                }
            } else {
                ActivityWalletTransferFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("data_type", dataType)
                    }
                }
            }

        } else {
            // Non-Wallet, non-Spot types with an empty list, such as Earn, never reach the futures
            // branch because no positions are requested for them.
            val isSpot = activityType == ActivityType.Spot
            if (isSpot) {
                //转化记录是特殊页面，优先判断
                if (dataType == DataType.SpotConvertHistory) {
                    //展示转化记录页面。
                    return ActivitySpotConvertFragment()
                } else {
                    // Every spot page except conversion carries its data type, so one fragment
                    // class can serve several spot histories.
                    ActivitySpotHistoryFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("data_type", dataType)
                            // Filters are added only for order history and trade history. For
                            // example, SpotOpenOrders-style pages, or any other spot type, get
                            // just data_type.
                            if (dataType == DataType.SpotOrderHistory || dataType == DataType.SpotTradeHistory) {
                                // These are nullable values written with putSerializable, so an
                                // absent filter is stored as a null entry under its key rather
                                // than being left out.
                                putSerializable("side", side)
                                putSerializable("start_time", startTime)
                                putSerializable("end_time", endTime)
                                putString("symbol_name", symbolName)
                            }
                        }
                    }
                }
            } else {
                //持仓历史是单独的页面
                if (dataType == DataType.FuturesPositionHistory) {
                    // The position history page is created without arguments, so no data type or
                    // filters reach it.
                    FuturePositionHistoryFragment()
                } else {
                    //其余合约记录都使用合约记录页面
                    ValnoViaFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("data_type", dataType)
                            // On the futures side, only order history and fills receive the
                            // filters. Every other futures type gets only data_type.
                            if (dataType == DataType.FuturesOrderHistory || dataType == DataType.FuturesFills) {
                                putSerializable("side", side)
                                putSerializable("start_time", startTime)
                                putSerializable("end_time", endTime)
                                putString("symbol_name", symbolName)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Zero for any activity type that has no list.
     */
    override fun getItemCount(): Int {
        return dataTypes.size
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // titleId is a string resource id. Tab N and page N show the same DataType because both
        // read dataTypes[N].
        tab.text = context.getString(dataTypes[position].titleId)
    }
}
