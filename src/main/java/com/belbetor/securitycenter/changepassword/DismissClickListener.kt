/*
 * Click handler, invoked with the clicked view, that closes the given PopUpBottomSheet; the view
 * argument is ignored.
 */
package com.belbetor.securitycenter.changepassword

import android.view.View
import com.velrivex.design.widgets.PopUpBottomSheet

class DismissClickListener(
    val sheet: PopUpBottomSheet,
    val type: Int,
) : Function1<View, Unit> {
    // Every click variant closes the sheet.
    override fun invoke(view: View) {
        when (type) {
            0 -> sheet.dismiss()
            else -> sheet.dismiss()
        }
    }
}
