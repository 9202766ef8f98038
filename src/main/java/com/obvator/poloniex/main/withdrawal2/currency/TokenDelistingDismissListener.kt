/*
 * Clears the fragment's tokenDelistingDialog reference when the dialog this listener was built for
 * is dismissed.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.content.DialogInterface
import com.obvator.poloniex.main.withdrawal.v3.dialog.TokenDelistingDialog

class TokenDelistingDismissListener(val dialog: TokenDelistingDialog, val fragment: WithdrawalFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Compares the stored dialog, not the callback argument, so dismissing a replaced older
        // dialog keeps the newer reference.
        if (this.dialog == fragment.tokenDelistingDialog) {
            fragment.tokenDelistingDialog = null
        }
    }

}
