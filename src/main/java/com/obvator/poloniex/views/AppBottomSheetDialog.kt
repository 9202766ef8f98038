package com.obvator.poloniex.views

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's bottom sheet. With [expanded], the sheet opens at full height and a downward drag
 * closes it without stopping at the collapsed height.
 */
class AppBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    private val expanded: Boolean = false
) : BottomSheetDialog(context) {

    override fun onStart() {
        super.onStart()
        if (expanded) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
