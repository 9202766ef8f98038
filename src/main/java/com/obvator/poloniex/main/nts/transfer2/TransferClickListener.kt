/*
 * Maps one integer code to one click action on the transfer screen or its result dialog, so a
 * single listener class serves several buttons. Codes 0 to 4 cast the fragment to
 * TransferFragment, and any other code casts it to TransferResultDialog, so the code and the
 * object passed must match or the cast throws ClassCastException.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.net.Uri
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Click handler whose action is picked by [type]; [fragment] is a TransferFragment or, for other types, a TransferResultDialog. */
class TransferClickListener(val fragment: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Goes back through the host activity, then hides the keyboard; v must be non-null
            // here.
            0 -> {
                (fragment as TransferFragment).activity?.onBackPressed()
                ViewUtils.hideKeyboard(v!!)
            }
            1 -> {
                (fragment as TransferFragment).navigationManager.handleInternalUri(Uri.parse("activity/wallet/transfers")).subscribe()
            }
            2 -> {
                (fragment as TransferFragment).showAccountPicker(true)
            }
            3 -> {
                (fragment as TransferFragment).showAccountPicker(false)
            }
            4 -> {
                (fragment as TransferFragment).binding.amountInput.setText("")
            }
            else -> {
                (fragment as TransferResultDialog).dismiss()
            }
        }
        // Every branch reaches this call, so each click is reported to the analytics helper after
        // its action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
