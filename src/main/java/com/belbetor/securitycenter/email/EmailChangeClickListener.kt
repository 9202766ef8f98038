/*
 * Handles a tap on the change-email control by showing a bottom sheet that warns withdrawals are
 * disabled for 24 hours after a change. If the fragment already holds a sheet, that sheet is shown
 * again. Otherwise a new sheet is built whose confirm button starts the pre-rebind flow and whose
 * cancel button only dismisses it.
 */
package com.belbetor.securitycenter.email

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.belbetor.securitycenter.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EmailChangeClickListener(private val fragment: EmailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sheet = fragment.sheet
        if (sheet != null) {
            sheet.show()
        } else {
            val sheet = PopUp2BottomSheet(
                fragment.requireContext(),
                fragment.getString(R.string.popup_change_email_title),
                R.drawable.design_ic_megaphone,
                16,
                fragment.getString(R.string.withdrawals_disabled_24h_after_changed)
            )
            sheet.setPositiveButton(fragment.getString(R.string.confirm),
                EmailConfirmClickListener(fragment, sheet, 0))
            sheet.setNegativeButton(fragment.getString(R.string.cancel),
                SheetDismissClickListener(sheet, 0))
            sheet.show()
        }
        // The click is reported to the analytics helper in both branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
