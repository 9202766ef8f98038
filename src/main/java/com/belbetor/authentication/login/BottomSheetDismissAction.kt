/*
 * Dismisses the given bottom sheet on click; both kinds do the same thing.
 */
package com.belbetor.authentication.login

import android.view.View
import com.velrivex.design.widgets.PopUpBottomSheet

class BottomSheetDismissAction(private val sheet:PopUpBottomSheet, private val kind: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0->{
                sheet.dismiss()
            }
            else->{
                sheet.dismiss()
            }
        }
    }
}
