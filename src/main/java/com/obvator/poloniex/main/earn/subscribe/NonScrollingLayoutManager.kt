package com.obvator.poloniex.main.earn.subscribe

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Non scrolling linear layout manager for recycler view
 */
class NonScrollingLayoutManager(context: Context?) : LinearLayoutManager(context) {

    /**
     * Vertical is the default orientation, so the list never scrolls itself.
     */
    override fun canScrollVertically() = false
}
