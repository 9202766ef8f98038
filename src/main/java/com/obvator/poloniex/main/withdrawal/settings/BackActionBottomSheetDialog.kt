package com.obvator.poloniex.main.withdrawal.settings

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet of the new-address screen's coin and network lists. The back action closes the
 * sheet.
 */
class BackActionBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        dismiss()
    }
}
