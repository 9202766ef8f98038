/*
 * Handles the confirm button of the enable-GA-login sheet by passing the stored enableState to
 * toggleGALogiNState, then dismisses the sheet.
 */
package com.belbetor.securitycenter.ga

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet

class GaEnableConfirmListener(
    val fragment: GAFragment,
    val enableState: Boolean,
    val sheet: PopUp2BottomSheet
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        fragment.toggleGALogiNState(enableState)
        sheet.dismiss()
    }
}
