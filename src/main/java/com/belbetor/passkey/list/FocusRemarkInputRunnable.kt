/*
 * Gives the remark sheet's input focus and opens the keyboard; if the sheet, its binding or its
 * input is null, nothing happens.
 */
package com.belbetor.passkey.list

import com.velrivex.design.utils.ViewUtils

class FocusRemarkInputRunnable constructor(val fragment: PasskeyListFragment) : Runnable {
    override fun run() {
        fragment.remarkBottomSheet?.contentBinding?.input?.viewInput?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            ViewUtils.showKeyboard(it)
        }
    }

}
