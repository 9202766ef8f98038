/*
 * Turns radio-button choices on the spot price-change reminder screen into numeric codes stored on
 * the fragment's view model. It then reports the checked id to the analytics tracker.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.widget.RadioGroup
import com.obvator.poloniex.R
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceChangeRemindViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// kind 0 handles the rise/fall group, any other kind handles the period group.
class SpotPriceChangeRadioListener(
    val fragment: SpotPriceChangeReminderFragment,
    val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                when (checkedId) {
                    // Rise maps to changeType 1 and fall to 2. Any other checked id, including -1
                    // when the group is cleared, maps to 3. Each cast throws ClassCastException if
                    // the fragment holds a different view model type.
                    R.id.rb_rise -> (fragment.viewModel as SpotPriceChangeRemindViewModel).changeType = 1
                    R.id.rb_fall -> (fragment.viewModel as SpotPriceChangeRemindViewModel).changeType = 2
                    else -> (fragment.viewModel as SpotPriceChangeRemindViewModel).changeType = 3
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            else -> {
                when (checkedId) {
                    // Period codes are 7 for one hour and 8 for 24 hours. Every other id,
                    // including -1, gives 9.
                    R.id.rb_1_hour -> (fragment.viewModel as SpotPriceChangeRemindViewModel).period = 7
                    R.id.rb_24_hour -> (fragment.viewModel as SpotPriceChangeRemindViewModel).period = 8
                    else -> (fragment.viewModel as SpotPriceChangeRemindViewModel).period = 9
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
        }
    }

}
