/*
 * Makes an ExpandableBottomSheetDialog open fully when it is shown, by setting the
 * BottomSheetBehavior of its bottom-sheet container to STATE_EXPANDED.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.content.DialogInterface
import android.view.View
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvator.poloniex.R

class BottomSheetShowListener(val dialog: ExpandableBottomSheetDialog, val kind:Int) : DialogInterface.OnShowListener {
    override fun onShow(shownDialog: DialogInterface?) {
        // Kind 0 looks up the container through the app's R class, and every other kind through
        // the design library's R class. If the view is not found, the sheet is left unchanged.
        when(kind){
            0->{
                dialog.findViewById<View?>(R.id.design_bottom_sheet)?.let {
                    BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else->{
                dialog.findViewById<View?>(com.velrivex.design.R.id.design_bottom_sheet)?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).let { it.state = BottomSheetBehavior.STATE_EXPANDED }
                }
            }
        }
    }

}
