package com.belbetor.securitycenter.phone

import android.view.View
import com.velrivex.design.widgets.PopUpBottomSheet

/**
 * Button action of the notice sheet shown by [ChangePhoneClickListener]: it closes the sheet.
 */
class FragmentActionHandler(val sheet: PopUpBottomSheet, val action: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        sheet.dismiss()
    }
}
