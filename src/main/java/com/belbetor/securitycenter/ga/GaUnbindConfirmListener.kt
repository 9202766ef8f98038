/*
 * Handles the confirm button of the unbind-GA sheet by telling the view model the unbind was
 * confirmed, then dismisses the sheet.
 */
package com.belbetor.securitycenter.ga

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet

class GaUnbindConfirmListener(
    val fragment: GAFragment,
    val sheet: PopUp2BottomSheet
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        fragment.viewModel.unbindGaConfirmed()
        sheet.dismiss()
    }

}
