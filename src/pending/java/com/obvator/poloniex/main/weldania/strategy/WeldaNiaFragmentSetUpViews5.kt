/*
 * Switches between two layouts of the fragment: a checked toggle shows checkedLayout and hides
 * uncheckedLayout, an unchecked one does the reverse, so exactly one of them is visible.
 */
package com.obvator.poloniex.main.weldania.strategy

import android.view.View
import com.velrivex.design.view.PoloToggleButton

class WeldaNiaFragmentSetUpViews5(
    private val fragment: WeldaNiaFragment
) : PoloToggleButton.OnCheckChangeListener {
    override fun onCheckChanged(checked: Boolean) {
        if (checked) {
            fragment.binding.checkedLayout.visibility = View.VISIBLE
            fragment.binding.uncheckedLayout.visibility = View.GONE
        } else {
            fragment.binding.checkedLayout.visibility = View.GONE
            fragment.binding.uncheckedLayout.visibility = View.VISIBLE
        }
    }
}
