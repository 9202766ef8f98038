/*
 * Reacts to a tap on the change-phone control with one of two bottom sheets. If the loaded
 * SecurityItems report both email and phone, it shows a confirm/cancel sheet whose confirm button
 * starts pre-rebinding through ConfirmSheetAction with action 1. Otherwise it shows a warning
 * sheet with a single acknowledge button. The tap is then reported to the analytics tracker.
 */
package com.belbetor.securitycenter.phone

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securitycenter.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChangePhoneClickListener(
    val items: SecurityItems?,
    val fragment: PhoneFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null items, or either flag being false, leads to the warning sheet. The smart cast on
        // items works because the first check already proved it non-null.
        if (items?.email == true && items.phone) {
            PopUp2BottomSheet(
                fragment.requireContext(),
                fragment.getString(R.string.are_you_sure_change_phone),
                R.drawable.design_ic_megaphone,
                16,
                fragment.getString(R.string.withdrawals_disabled_24h_after_changed)
            ).apply {
                setPositiveButton(
                    fragment.getString(R.string.confirm),
                    ConfirmSheetAction(fragment, this, 1)
                )
                setNegativeButton(
                    fragment.getString(R.string.cancel),
                    DismissSheetAction(this, 1)
                )
                show()
            }
        } else {
            PopUpBottomSheet(
                fragment.requireContext(), R.drawable.design_ic_circled_warning,
                fragment.getString(R.string.phone_and_email_required),
            ).apply {
                showOkButton(
                    fragment.requireContext().getString(R.string.i_understand),
                    FragmentActionHandler(this, 1)
                )
                show()
            }
        }
        // This runs after either branch, so every tap is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
