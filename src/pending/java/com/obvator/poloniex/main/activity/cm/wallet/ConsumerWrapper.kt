/*
 * Routes clicks on the wallet transfer fragment's filter controls by kind. Kind 0 refills the
 * business-type bottom sheet and reselects the current type. Kind 2 opens the coin search screen
 * seeded with the current coin. Kind 1 and every other kind open the time filter sheet with the
 * view model's start and end times. Each branch reads the transfer view model's current conditions
 * and then reports the click to the Sensors Data auto-track helper.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.businessConditions
import com.obvator.poloniex.main.activity.cm.toCalendar
import com.obvator.poloniex.main.activity.filter.BusinessCondition
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ConsumerWrapper(
    val fragment: ActivityWalletTransferFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Falls back to the default business condition when none is set; if no entry has a
                // matching type, indexOfFirst yields -1.
                var selectedIndex = businessConditions.indexOfFirst {
                    it.businessType == ((fragment.viewModel as ActivityWalletTransferViewModel).state.value.businessCondition
                        ?: BusinessCondition.defaultCondition).businessType
                }
                // Nothing is refreshed when the bottom sheet has not been created.
                fragment.businessBottomSheet?.let {
                    val newItems = businessConditions
                    // The sheet's items are replaced in place, and stay as they are if the shared
                    // condition list is null.
                    it.items.let { list ->
                        newItems?.let { items ->
                            list.clear()
                            list.addAll(items)
                        }
                    }
                    it.selectedIndex = selectedIndex
                    // The whole data set is flagged as changed because the list contents were
                    // replaced wholesale.
                    it.listAdapter.notifyDataSetChanged()
                    it.updateSelection()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val timeCondition = (fragment.viewModel as ActivityWalletTransferViewModel).timeCondition
                val timeSheet = fragment.timeFilterBootSheet
                // The start time goes in as the first range argument and the end time as the
                // second.
                val fullRange = timeCondition.startTime.toCalendar()
                val selectedRange = timeCondition.endTime.toCalendar()
                timeSheet.showWithRange(fullRange, selectedRange)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val state = (fragment.viewModel as ActivityWalletTransferViewModel).coinCondition
                // An "all" condition or an empty currency name seeds the search with the localized
                // "all" label. Otherwise the chosen currency name is used. searchType 2 with
                // includeAll matches the coin search in DeleteClickListener.
                val currencyName = if (state.isAll || state.currencyName.isEmpty()) {
                    fragment.getString(R.string.all)
                } else {
                    state.currencyName
                }
                val intent = ActivitySearchActivity.newInstance(
                    fragment.requireContext(),
                    currencyName!!,
                    searchType = 2,
                    includeAll = true
                )
                fragment.searchLauncher.launch(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val timeCondition = (fragment.viewModel as ActivityWalletTransferViewModel).timeCondition
                val timeSheet = fragment.timeFilterBootSheet
                val fullRange = timeCondition.startTime.toCalendar()
                val selectedRange = timeCondition.endTime.toCalendar()
                timeSheet.showWithRange(fullRange, selectedRange)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
