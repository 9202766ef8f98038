/*
 * Offers a three-row list sheet for picking an earn type, with labels read from the fragment's
 * resources.
 */
package com.obvator.poloniex.main.earn.activity

import android.content.Context
import com.velrivex.design.widgets.ListViewBottomSheet
import com.obvator.poloniex.R

class EarnTypeBottomSheet(fragment: SpotEarnActivityFragment, context: Context) :
    ListViewBottomSheet(context) {

    init {
        val all = fragment.getString(R.string.all_type)
        val flexible = fragment.getString(R.string.flexible)
        val fixed = fragment.getString(R.string.fixed)
        // Row positions follow this order: 0 is all types, 1 flexible and 2 fixed.
        list = listOf(all, flexible, fixed)
        setNegButtonText(null)
    }
}
