/*
 * Handles clicks for a SetNickNameDialog according to kind. Kinds 0 and 1 only dismiss the dialog,
 * while any other kind first passes the nickname input's text to setClickAction. Every branch then
 * reports the click to Sensors Data auto-tracking.
 */
package com.belbetor.securitycenter.security

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NickNameClickListener(private val dialog: SetNickNameDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.run {
                    dismiss()
                }
                view.let { SensorsDataAutoTrackHelper.trackViewOnClick(view) }

            }
            1 -> {
                dialog.run {
                    dismiss()
                }
                view.let { SensorsDataAutoTrackHelper.trackViewOnClick(view) }

            }
            else -> {
                dialog.run {
                    // The text is read and handed off before dismiss().
                    setClickAction.invoke(binding.nicknameInput.text)
                    dismiss()
                }
                view.let { SensorsDataAutoTrackHelper.trackViewOnClick(view) }

            }
        }
    }
}
