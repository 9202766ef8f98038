/*
 * Writes the checked radio button of a group into the owning fragment's view model, then reports
 * the change to analytics. The mode given at construction picks the field: 0 sets direction, and
 * any other value sets timeFrame.
 */
package com.obvator.poloniex.main.ticketreminder.future

import android.widget.RadioGroup
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FuturePriceChangeReminderListener(
    private val containingFragment: FuturePriceChangeReminderFragment,
    private val mode: Int
) : RadioGroup.OnCheckedChangeListener {

  override fun onCheckedChanged(radioGroup: RadioGroup, checked: Int) {
    when (mode) {
      // price direction group
      0 -> when (checked) {
        // Fall stores 2 and rise stores 1. Any other checked id stores 3, including -1 when the
        // group is cleared. The time frame branch below works the same way with 7, 8 and 9.
        R.id.rb_fall -> containingFragment.viewModel.direction = 2

        R.id.rb_rise -> containingFragment.viewModel.direction = 1

        else -> containingFragment.viewModel.direction = 3
      }

      // time frame group
      else -> when (checked) {
        R.id.rb_1_hour -> containingFragment.viewModel.timeFrame = 7

        R.id.rb_24_hour -> containingFragment.viewModel.timeFrame = 8

        else -> containingFragment.viewModel.timeFrame = 9
      }
    }

    // Tracking runs after the view model write, for every mode and checked id.
    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checked)
  }
}
