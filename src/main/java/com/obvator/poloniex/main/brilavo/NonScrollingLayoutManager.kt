/*
 * Linear layout manager whose canScrollVertically always returns false, so a RecyclerView using it
 * never scrolls vertically itself.
 */
package com.obvator.poloniex.main.brilavo

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
