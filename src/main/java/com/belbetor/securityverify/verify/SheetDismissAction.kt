/*
 * Dismisses the given PopUpBottomSheet whatever the mode. The argument is cast to View first, so a
 * non-View argument throws ClassCastException before dismissal.
 */
package com.belbetor.securityverify.verify

import android.view.View
import com.velrivex.design.widgets.PopUpBottomSheet

class SheetDismissAction(private val sheet: PopUpBottomSheet, private val mode: Int) : (Any) -> Unit{
    override fun invoke(p1: Any) {
        val it= p1 as View
        when(mode){
            0 -> {
                sheet.dismiss()
            }
            else -> {
                sheet.dismiss()
            }
        }
    }

}
