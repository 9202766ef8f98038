/*
 * Handles bubble-menu clicks: a click on position 0 throws a `NullPointerException`, and clicks on
 * any other position do nothing.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

import com.velrivex.design.view.BubbleMenuView

class BubbleMenuClickListener : BubbleMenuView.OnItemClickedListener {

    override fun onItemClicked(position: Int) {
        if (position == 0) {
            throw NullPointerException()
        }
    }
}
