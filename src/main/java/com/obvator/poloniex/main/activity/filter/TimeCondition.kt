/*
 * Date-range filter condition whose default spans the epoch to its first-load time.
 */
package com.obvator.poloniex.main.activity.filter

import java.util.Date

class TimeCondition(
    val startTime:Date,
    val endTime:Date
):Condition() {
    companion object{
        val defaultRange = TimeCondition(Date(0),Date())

        fun getDefaultCondition() = defaultRange
    }
}
