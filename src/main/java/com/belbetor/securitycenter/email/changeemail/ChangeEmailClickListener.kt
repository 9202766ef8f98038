package com.belbetor.securitycenter.email.changeemail

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChangeEmailClickListener(
    val fragment: ChangeEmailFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0: request a new email code and start the resend countdown; otherwise submit the change
        when(action) {
            0-> {
                fragment.viewModel.sendEmailCode()
                fragment.emailCountDown.start()
            }
            else-> { fragment.viewModel.changeEmail() }
        }
        // Reports the click to Sensors analytics after the action runs, whichever branch was
        // taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
