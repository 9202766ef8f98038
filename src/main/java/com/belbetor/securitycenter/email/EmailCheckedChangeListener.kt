/*
 * Reacts to the email switch by asking for confirmation before unbinding. Turning the switch off
 * shows a sheet warning that withdrawals are disabled for 24 hours after unbinding. Its confirm
 * button runs EmailConfirmClickListener type 1, which requests UNBIND_EMAIL security items. Its
 * cancel button only dismisses the sheet.
 */
package com.belbetor.securitycenter.email

import android.widget.CompoundButton
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentEmailBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EmailCheckedChangeListener(private val fragment: EmailFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Turning the switch on shows no sheet.
        if (!isChecked) {
            val sheet = PopUp2BottomSheet(
                fragment.requireContext(),
                fragment.getString(R.string.popup_remove_email_title),
                R.drawable.design_ic_megaphone,
                16,
                fragment.getString(R.string.withdrawals_disabled_24h_after_unbind)
            )
            sheet.setPositiveButton(fragment.getString(R.string.confirm),
                EmailConfirmClickListener(fragment, sheet, 1))
            sheet.setNegativeButton(fragment.getString(R.string.cancel),
                SheetDismissClickListener(sheet, 1))
            sheet.show()
        }
        // The switch stays on; unbinding only happens after the user confirms in the sheet
        (fragment.binding as FragmentEmailBinding).emailSwitch.setIsChecked(true)
        // The change is reported to the analytics helper whether or not the sheet was shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
