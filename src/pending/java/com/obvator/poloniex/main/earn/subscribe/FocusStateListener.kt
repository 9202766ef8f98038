/*
 * Copies each focus change onto incEtAmount's selected flag via the fragment's binding, whichever
 * view reports it.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.view.View

class FocusStateListener(
    private val fragment: SpotEarnSubscribeFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        fragment.binding.run {
            incEtAmount.isSelected = hasFocus
        }
    }
}
