package com.obvator.poloniex.main.activity.cm

import java.util.Calendar
import java.util.Date

fun Date.toCalendar(): Calendar = Calendar.getInstance().apply { time = this@toCalendar }

/**
 * A copy of this calendar moved to the first millisecond of its day when [start] is true,
 * else to the last one.
 */
fun Calendar.dayBoundary(start: Boolean): Calendar = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, if (start) 0 else 23)
    set(Calendar.MINUTE, if (start) 0 else 59)
    set(Calendar.SECOND, if (start) 0 else 59)
    set(Calendar.MILLISECOND, if (start) 0 else 999)
}

/**
 * From the start of the day [days] days ago to the end of today.
 */
fun lastDays(days: Int): Pair<Calendar, Calendar> {
    val now = Calendar.getInstance()
    val start = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -days) }
    return Pair(start.dayBoundary(true), now.dayBoundary(false))
}
