/*
 * Declares a cancel-listener interface nested in a bottom-sheet class, plus a setter that takes a
 * platform dialog dismiss listener.
 */
package com.obvator.poloniex.main.markets.detail

import android.content.DialogInterface

class CancelOrderBottomSheet {
    interface OnCancelListener {
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        TODO();
    }
}
