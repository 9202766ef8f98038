/*
 * Handles toggling of the phone binding switch. Turning it off shows a confirm/cancel sheet
 * warning that withdrawals are disabled after unbinding, and confirm starts the unbind request
 * through ConfirmSheetAction action 0. The switch is then set back to checked and the change is
 * tracked.
 */
package com.belbetor.securitycenter.phone

import android.widget.CompoundButton
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentPhoneBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PhoneBindSwitchListener(
    val fragment: PhoneFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            PopUp2BottomSheet(
                fragment.requireContext(),
                fragment.getString(R.string.popup_remove_phone_title),
                R.drawable.design_ic_megaphone,
                16,
                fragment.getString(R.string.withdrawals_disabled_24h_after_unbind)
            ).apply {
                setPositiveButton(
                    fragment.getString(R.string.confirm),
                    ConfirmSheetAction(fragment, this, 0)
                )
                setNegativeButton(
                    fragment.getString(R.string.cancel),
                    DismissSheetAction(this, 0)
                )
                show()
            }
        }
        (fragment.binding as FragmentPhoneBinding).phoneSwitch.setIsChecked(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
