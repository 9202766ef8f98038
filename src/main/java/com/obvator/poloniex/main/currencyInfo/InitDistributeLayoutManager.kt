/*
 * Linear layout manager whose canScrollVertically always returns false, so the list cannot scroll
 * vertically.
 */
package com.obvator.poloniex.main.currencyInfo

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class InitDistributeLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
