package com.obvator.poloniex.main.withdrawal2.currency

import androidx.annotation.StringRes
import com.obvator.poloniex.R

/** The time ranges a segment selector offers. */
object ProfitSegmentSelector {

    /**
     * Each range's name is the key the withdrawal history statistics are looked up by
     * ("24hours", "3days", "30days").
     */
    @Suppress("EnumEntryName")
    enum class TYPE_SELECTED(@StringRes val labelRes: Int) {
        `24hours`(R.string.last_day),
        `3days`(R.string.last_three_days),
        `30days`(R.string.last_thirty_days)
    }
}
