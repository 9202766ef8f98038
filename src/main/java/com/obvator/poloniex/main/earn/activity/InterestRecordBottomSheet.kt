/*
 * Offers a two-row list sheet with labels read from the fragment's resources.
 */
package com.obvator.poloniex.main.earn.activity

import android.content.Context
import com.velrivex.design.widgets.ListViewBottomSheet
import com.obvator.poloniex.R

class InterestRecordBottomSheet(fragment: SpotEarnActivityFragment, context: Context) :
    ListViewBottomSheet(context) {

    init {
        val all = fragment.getString(R.string.interest_label)
        val flexible = fragment.getString(R.string.earn_coupon_record)
        // Position 0 holds the interest label and position 1 the coupon record label, whatever the
        // local names suggest.
        list = listOf(all, flexible)
        setNegButtonText(null)
    }
}
