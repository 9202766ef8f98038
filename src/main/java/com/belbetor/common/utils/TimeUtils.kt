/*
 * Converts epoch-millisecond timestamps using the device's default time zone and locale.
 */
package com.belbetor.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun getMonthOfYear(time: Long): Int {
        val date = Date(time)
        val cal: Calendar = Calendar.getInstance()
        cal.time = date
        return cal.get(Calendar.MONTH) + 1 //从0开始的,注意+1
    }

    /**
     * A new formatter is built on each call; for example, 0 in UTC gives "1970-01-01 00:00:00".
     */
    fun formatDateTime(timeInMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(timeInMillis)
}
