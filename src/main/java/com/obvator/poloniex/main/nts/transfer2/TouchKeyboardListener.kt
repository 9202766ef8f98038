/*
 * Hides the amount field's keyboard each time a touch on the watched view lifts.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.view.MotionEvent
import android.view.View
import com.velrivex.design.utils.ViewUtils

class TouchKeyboardListener(val fragment: TransferFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            ViewUtils.hideKeyboard(fragment.binding.amountInput)
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false
    }
}
