/*
 * Reacts to item clicks from a BubbleMenuView by branching on the clicked position; every position
 * other than 0 does nothing.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

import com.velrivex.design.view.BubbleMenuView

class BubbleMenuItemClickListener : BubbleMenuView.OnItemClickedListener {
    override fun onItemClicked(position: Int) {
        when (position) {
            0 -> throw NullPointerException()
        }
    }
}
