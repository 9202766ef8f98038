/*
 * Collapses the app bar when a view gains focus and hides the keyboard when it loses focus.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.view.View

import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.FragmentWalletSpotBinding

class WalletSpotFocusListener(val fragment: WalletSpotFragment): View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Focus gain only collapses the app bar; the keyboard is hidden only on focus loss.
        if (hasFocus) {
            (fragment.binding as FragmentWalletSpotBinding).appBar.setExpanded(false)
        } else {
            ViewUtils.hideKeyboard(view)
        }
    }
}
