/*
 * A click handler for a sheet's button that dismisses the sheet; both branches on mode dismiss it,
 * so mode does not change the result.
 */
package com.belbetor.commonui.utils

import android.view.View
import com.velrivex.design.widgets.PopUpBottomSheet

class BottomSheetDismissListener(
     private val sheet: PopUpBottomSheet,
     private val mode: Int
 ) : (View) -> Unit {
     override fun invoke(view: View) {
         when (mode) {
             TokenExpiredManager.defaultMode -> { sheet.dismiss() }
             else -> { sheet.dismiss() }
         }
     }
}
