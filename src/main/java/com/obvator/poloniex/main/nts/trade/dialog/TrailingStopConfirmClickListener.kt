/*
 * Handles the trailing-stop confirm dialog. Kind 0 confirms the order, and every other kind
 * dismisses the dialog.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.view.View
import androidx.core.content.edit

class TrailingStopConfirmClickListener(val dialog: TrailingStopTradeConfirmDialog, val kind:Int):View.OnClickListener{
    override fun onClick(view: View?) {
        when(kind){
            0->{
                dialog.run {
                    if (binding.skipConfirmCheckBox.isChecked) {
                        // A null preferences skips this write, but listener still runs.
                        preferences?.edit { putBoolean("alert_spot_trailing_stop_order", false) }
                    }
                    listener(this)
                }
            }
            else->{
                dialog.dismiss()
            }
        }

    }
}
