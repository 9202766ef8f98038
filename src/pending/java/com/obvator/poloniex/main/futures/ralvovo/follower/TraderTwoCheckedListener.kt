/*
 * Links the second become-trader step's apply button to a checkbox and reports each toggle to the
 * analytics auto-tracker.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 成为交易员第二步页面：勾选状态决定按钮是否可用
 */
class TraderTwoCheckedListener(val fragment: FuturesCTBecomeTrader2Fragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.binding.btnApply.isEnabled = isChecked
        // Tracking runs after the button state is updated, with the toggled checkbox as the
        // tracked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
