/*
 * Clickable text span that opens a dialog explaining the P90 maximum withdrawal time and reports
 * the click to the analytics tracker. It draws without an underline.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class P90ClickableSpan(private val fragment: WithdrawalHistoryDurationFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // requireContext throws if the fragment is detached, so a click must only happen while the
        // fragment is attached.
        SimpleTextDialog(
            context = fragment.requireContext(),
            title = fragment.getString(R.string.maximum_withdrawal_time_p90),
            content = fragment.getString(R.string.explain_p90),
            true
        )
            .show()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so the default link colour is not applied either. Only the
        // underline setting is changed.
        ds.isUnderlineText = false
    }
}
