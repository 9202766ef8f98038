/*
 * Routes clicks on the wallet transaction fragment's filter controls. Kind 0 launches the coin
 * search screen seeded with the current coin filter. Any other kind opens the time filter sheet
 * with the view model's start and end times. Both branches report the click to the Sensors Data
 * auto-track helper afterwards.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.toCalendar
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DeleteClickListener(
    val fragment: ActivityWalletTransactionFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val state = (fragment.viewModel as ActivityWalletTransactionViewModel).coinCondition
                // The localized "all" label is used when the filter is set to all or has an empty
                // currency name. Otherwise the chosen currency name seeds the search.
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
                val timeCondition = (fragment.viewModel as ActivityWalletTransactionViewModel).timeCondition
                val timeSheet = fragment.timeFilterBootSheet
                // Start and end times are converted to calendars, start first, before being handed
                // to the sheet.
                val fullRange = timeCondition.startTime.toCalendar()
                val selectedRange = timeCondition.endTime.toCalendar()
                timeSheet.showWithRange(fullRange, selectedRange)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
