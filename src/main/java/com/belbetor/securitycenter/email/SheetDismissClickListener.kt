/*
 * Closes the given bottom sheet when invoked. Every type code, including 0 and 1 used by the
 * sheets' cancel buttons, just dismisses it.
 */
package com.belbetor.securitycenter.email

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet
import kotlin.Unit

class SheetDismissClickListener(private val sheet: PopUp2BottomSheet, private val type: Int) :
    (View?) -> Unit {
    override fun invoke(p1: View?) {
        when (type) {
            0 -> {
                sheet.dismiss()
            }
            1 -> {
                sheet.dismiss()
            }
            else -> sheet.dismiss()
        }
    }
}
