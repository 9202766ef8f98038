/*
 * Handles the rank filter sheet's buttons by action code: 0 dismisses, 1 resets the filters
 * without applying them, any other code applies the selections and dismisses.
 */
package com.obvator.poloniex.main.strategy

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.search.PairBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class StrategyRankFilterSheetClickListener(
    val sheet: StrategyRankFilterSheet,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Closes without reporting any filter change.
                sheet.dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                sheet.duration = null
                sheet.roi = null
                sheet.trend = 3
                sheet.updateSelections()

                // Replaces the pair with an entry labelled by the "all" string, then refreshes the
                // market text.
                sheet.pair = PairBean(
                    30,
                    null,
                    sheet.context.getString(R.string.all),
                    null,
                    null
                )
                sheet.updateMarketText()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // Options are looked up by each adapter's selected position, which must lie within
                // the matching option list.
                sheet.onFilterChanged(
                    sheet.pair,
                    durationOptions[sheet.durationAdapter.selectedPosition],
                    roiOptions[sheet.roiAdapter.selectedPosition],
                    trendOptions[sheet.trendAdapter.selectedPosition]
                )
                sheet.dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
