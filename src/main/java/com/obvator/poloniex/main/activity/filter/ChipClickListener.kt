/*
 * Forwards a chip click to the tab view's updateChip with the selected tab, then reports it to
 * analytics.
 */
package com.obvator.poloniex.main.activity.filter

import android.view.View
import com.google.android.material.chip.Chip
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChipClickListener(private val tabView: ActivityTabView,
                        private val chip: Chip?,
                        private val index:Int,
                        private val animate:Boolean
) :View.OnClickListener {
    override fun onClick(v: View) {
        val chip = chip!!
        // index is shifted to one-based; the chip's tag must hold a Boolean, which is passed
        // inverted.
        tabView.updateChip(
            chip
            , tabView.binding.filterTab.selectedTabPosition
            , index + 1
            , !(chip.tag as Boolean)
            , animate
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
