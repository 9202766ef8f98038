/*
 * Lays items out linearly but reports that it cannot scroll vertically.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically() = false
}
